/*
 * Connects the bidirectional streaming Speech call of the galtero.ASR service to gRPC, for both
 * callers and servers. A lazily built method descriptor pairs the full name galtero.ASR/Speech
 * with protobuf-lite marshallers for AsrReq and SpeechResp. The async client stub opens calls with
 * that descriptor, and ASRImplBase registers it with a MethodHandlers dispatcher when bound to a
 * server. The service descriptor is also built lazily and lists that same method descriptor, and
 * both are held in volatile fields filled under a lock on the ASRGrpc class.
 */
package com.galtero.speechlibrary.pb.asr;

public final class ASRGrpc {

    /**
     * The constructor is private, so the class cannot be created from outside and is used only
     * through its static members and nested types.
     */
    private ASRGrpc() {
    }

    /**
     * SERVICE_NAME is the prefix of every full method name and the name of the service descriptor,
     * so changing it changes the wire path, for example from Speech to galtero.ASR/Speech.
     */
    public static final String SERVICE_NAME = "galtero.ASR";

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq,
            com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp> getSpeechMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Speech",
            requestType = com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq.class,
            responseType = com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
    public static io.grpc.MethodDescriptor<com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq,
            com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp> getSpeechMethod() {
        // The volatile field is read once into a local, so the fast path costs a single volatile
        // read and returns exactly what it read.
        io.grpc.MethodDescriptor<com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq, com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp> getSpeechMethod;
        // This is double-checked locking: the unlocked test skips the lock once the descriptor
        // exists, and the repeat test under the lock stops two racing threads from each building
        // one.
        if ((getSpeechMethod = ASRGrpc.getSpeechMethod) == null) {
            synchronized (ASRGrpc.class) {
                if ((getSpeechMethod = ASRGrpc.getSpeechMethod) == null) {
                    // The field is written only after build() returns a complete descriptor, and
                    // volatile makes it visible fully built to other threads. The default
                    // instances act as prototypes that the marshallers use to parse incoming
                    // bytes.
                    ASRGrpc.getSpeechMethod = getSpeechMethod =
                            io.grpc.MethodDescriptor.<com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq, com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Speech"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getSpeechMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static ASRStub newStub(io.grpc.Channel channel) {
        // The library uses this factory to build the first stub with default call options. Later
        // copies with changed options come from ASRStub.build.
        return io.grpc.stub.AbstractAsyncStub.newStub(
                new io.grpc.stub.AbstractStub.StubFactory<ASRStub>() {
                    @Override
                    public ASRStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ASRStub(channel, callOptions);
                    }
                }, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static ASRBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // This is built the same way as the async stub, but ASRBlockingStub declares no call
        // methods of its own, so a Speech stream has to go through newStub.
        return io.grpc.stub.AbstractBlockingStub.newStub(
                new io.grpc.stub.AbstractStub.StubFactory<ASRBlockingStub>() {
                    @Override
                    public ASRBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ASRBlockingStub(channel, callOptions);
                    }
                }, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static ASRFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // ASRFutureStub also declares no call methods, so it cannot start Speech either.
        return io.grpc.stub.AbstractFutureStub.newStub(
                new io.grpc.stub.AbstractStub.StubFactory<ASRFutureStub>() {
                    @Override
                    public ASRFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new ASRFutureStub(channel, callOptions);
                    }
                }, channel);
    }

    /**
     * A server subclasses this and overrides speech. bindService is final, so the method table
     * always holds just the one Speech entry.
     */
    public static abstract class ASRImplBase implements io.grpc.BindableService {

        public io.grpc.stub.StreamObserver<com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq> speech(
                io.grpc.stub.StreamObserver<com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp> responseObserver) {
            // If speech is not overridden, this sends an UNIMPLEMENTED status to the client
            // through responseObserver and returns an observer that ignores the incoming requests.
            return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getSpeechMethod(), responseObserver);
        }

        @Override
        public final io.grpc.ServerServiceDefinition bindService() {
            // The service descriptor and each method added here must agree by name, so both are
            // taken from the shared getSpeechMethod and SERVICE_NAME.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getSpeechMethod(),
                            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
                                    new MethodHandlers<
                                            com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq,
                                            com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp>(
                                            this, METHODID_SPEECH)))
                    .build();
        }
    }

    public static final class ASRStub extends io.grpc.stub.AbstractAsyncStub<ASRStub> {
        private ASRStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The stub base class calls build whenever a with-style method changes the options. It
         * returns a new stub, so the original keeps its own options.
         */
        @Override
        protected ASRStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ASRStub(channel, callOptions);
        }

        public io.grpc.stub.StreamObserver<com.galtero.speechlibrary.pb.asr.AsrProto.AsrReq> speech(
                io.grpc.stub.StreamObserver<com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp> responseObserver) {
            // Each call opens a new gRPC call with this stub's options. The returned observer
            // sends AsrReq messages and must be ended with onCompleted or onError, while
            // SpeechResp replies arrive on responseObserver.
            return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
                    getChannel().newCall(getSpeechMethod(), getCallOptions()), responseObserver);
        }
    }

    public static final class ASRBlockingStub extends io.grpc.stub.AbstractBlockingStub<ASRBlockingStub> {
        private ASRBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ASRBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ASRBlockingStub(channel, callOptions);
        }
    }

    public static final class ASRFutureStub extends io.grpc.stub.AbstractFutureStub<ASRFutureStub> {
        private ASRFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ASRFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new ASRFutureStub(channel, callOptions);
        }
    }

    /**
     * MethodHandlers uses this id to choose a handler. It is the only id and pairs with the single
     * Speech entry in bindService.
     */
    private static final int METHODID_SPEECH = 0;

    /**
     * One object implements all four handler shapes. The server calls whichever invoke matches the
     * registered method type, which for Speech is the bidirectional overload.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * This holds the server implementation that receives each dispatched call.
         */
        private final ASRImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(ASRImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // No unary or server-streaming method is registered with this id, so every id reaching
            // this switch falls to the AssertionError.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The unchecked casts hold because METHODID_SPEECH is paired only with AsrReq and
            // SpeechResp in bindService.
            switch (methodId) {
                case METHODID_SPEECH:
                    return (io.grpc.stub.StreamObserver<Req>) serviceImpl.speech(
                            (io.grpc.stub.StreamObserver<com.galtero.speechlibrary.pb.asr.AsrProto.SpeechResp>) responseObserver);
                default:
                    throw new AssertionError();
            }
        }
    }

    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    /**
     * This follows the same lazy pattern as getSpeechMethod and uses the same class lock. Calling
     * getSpeechMethod while holding that lock is allowed because Java monitors are reentrant.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (ASRGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // The descriptor lists only the Speech method, and a server definition built
                    // from it must supply a handler for that method.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getSpeechMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
