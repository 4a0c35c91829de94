// Stand-in for the speech server asr-edge.example (gRPC service galtero.ASR/Speech, bidi, over
// TLS on 127.0.0.2:443): transcribes the audio it receives with Debian's pocketsphinx (one
// pocketsphinx_continuous per call, fed the PCM as it arrives; pocketsphinx-en-us model). Each
// phrase pocketsphinx hears goes out as an interim hypothesis; once speech is followed by silence,
// the caller half-closes, or nothing was said for a while, a final hypothesis (endpoint_confidence
// 1.0; an empty transcript when no words were heard) goes out and the call completes.
package com.galtero.standin;

import com.galtero.speechlibrary.pb.asr.ASRGrpc;
import com.galtero.speechlibrary.pb.asr.AsrProto;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContextBuilder;
import io.grpc.stub.StreamObserver;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

final class SpeechServer extends ASRGrpc.ASRImplBase {

    static final Object LOCK = new Object();
    static final List<String> results = new ArrayList<>();
    static Map<String, String> metadata;
    static volatile String failure;

    private static final int RATE = 16000;
    /** 10 ms frames; a frame is speech when its RMS level is above this. */
    private static final int FRAME = RATE / 100;
    private static final double SPEECH_RMS = 300;
    /** Speech followed by this much silence ends the utterance. */
    private static final int END_SILENCE_MS = 1000;
    /** With no speech at all, the call ends after this much audio. */
    private static final int NO_SPEECH_MS = Integer.getInteger("standin.speech.noSpeechMs", 8000);

    private SpeechServer() {
    }

    static void start() {
        try {
            ServerInterceptor recordMetadata = new ServerInterceptor() {
                @Override
                public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers,
                                                                   ServerCallHandler<Q, R> next) {
                    Map<String, String> seen = new LinkedHashMap<>();
                    for (String key : headers.keys()) {
                        if (key.endsWith(Metadata.BINARY_HEADER_SUFFIX)) continue;
                        seen.put(key, headers.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)));
                    }
                    synchronized (LOCK) {
                        metadata = seen;
                    }
                    return next.startCall(call, headers);
                }
            };
            NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.2", 443))
                    .sslContext(GrpcSslContexts.configure(SslContextBuilder.forServer(BackEnd.keyManagers())).build())
                    .addService(ServerInterceptors.intercept(new SpeechServer(), recordMetadata))
                    .build()
                    .start();
        } catch (Exception e) {
            throw new IllegalStateException("speech stand-in could not start on 127.0.0.2:443", e);
        }
    }

    static void reset() {
        synchronized (LOCK) {
            results.clear();
            metadata = null;
        }
        failure = null;
    }

    @Override
    public StreamObserver<AsrProto.AsrReq> speech(StreamObserver<AsrProto.SpeechResp> responses) {
        String fail = failure;
        failure = null;
        Process sphinx = null;
        if (fail == null) {
            try {
                sphinx = new ProcessBuilder(System.getProperty("standin.pocketsphinx", "pocketsphinx_continuous"),
                        "-infile", "/dev/stdin", "-vad_postspeech", "25", "-logfn", "/dev/null")
                        .redirectError(ProcessBuilder.Redirect.DISCARD)
                        .start();
            } catch (IOException e) {
                fail = "pocketsphinx could not run: " + e.getMessage();
            }
        }
        if (fail != null) {
            responses.onError(Status.UNAVAILABLE.withDescription(fail).asRuntimeException());
            return new StreamObserver<AsrProto.AsrReq>() {
                public void onNext(AsrProto.AsrReq value) {
                }

                public void onError(Throwable t) {
                }

                public void onCompleted() {
                }
            };
        }
        return new Utterance(responses, sphinx);
    }

    /**
     * One call: passes the PCM on to its pocketsphinx and watches its level; a reader thread sends
     * every reply, in order, from what pocketsphinx prints (one line a phrase).
     */
    private static final class Utterance implements StreamObserver<AsrProto.AsrReq> {
        private final StreamObserver<AsrProto.SpeechResp> responses;
        private final Process sphinx;
        /** PCM on its way to pocketsphinx (written by its own thread, so a slow start holds up no reply). */
        private final BlockingQueue<byte[]> toSphinx = new LinkedBlockingQueue<>();
        private static final byte[] END = new byte[0];
        private final List<String> heard = new ArrayList<>();
        private boolean first = true;
        private boolean done;
        private int samples;
        private int speechFrames;
        private int silentMsAfterSpeech;
        private final short[] frame = new short[FRAME];
        private int inFrame;

        Utterance(StreamObserver<AsrProto.SpeechResp> responses, Process sphinx) {
            this.responses = responses;
            this.sphinx = sphinx;
            Thread reader = new Thread(this::read, "speech-stand-in");
            reader.setDaemon(true);
            reader.start();
            Thread writer = new Thread(this::write, "speech-stand-in-pcm");
            writer.setDaemon(true);
            writer.start();
        }

        private void write() {
            try (OutputStream out = sphinx.getOutputStream()) {
                for (byte[] pcm; (pcm = toSphinx.take()) != END; ) out.write(pcm);
            } catch (IOException | InterruptedException e) {
                sphinx.destroy();
            }
        }

        private void read() {
            try (BufferedReader lines = new BufferedReader(
                    new InputStreamReader(sphinx.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    line = line.trim().replaceAll("\\s+", " ");
                    if (line.isEmpty()) continue;
                    synchronized (this) {
                        heard.add(line);
                        if (!done) responses.onNext(reply(String.join(" ", heard), 0.5f, 0f));
                    }
                }
                // pocketsphinx ends when its input is closed: everything heard is final
                String text;
                synchronized (this) {
                    text = String.join(" ", heard);
                }
                synchronized (LOCK) {
                    results.add(text);
                }
                responses.onNext(reply(text, text.isEmpty() ? 0f : 0.9f, 1.0f));
                responses.onCompleted();
            } catch (IOException | RuntimeException e) {
                // the caller went away or cancelled the call
                sphinx.destroy();
            }
        }

        @Override
        public synchronized void onNext(AsrProto.AsrReq request) {
            if (done) return;
            byte[] data = request.getData().toByteArray();
            int from = 0;
            // the first message is the caller's 44-byte WAV header
            if (first && data.length >= 44 && new String(data, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
                from = 44;
            }
            first = false;
            toSphinx.add(java.util.Arrays.copyOfRange(data, from, data.length));
            ByteBuffer in = ByteBuffer.wrap(data, from, data.length - from).order(ByteOrder.LITTLE_ENDIAN);
            while (in.remaining() >= 2) {
                frame[inFrame++] = in.getShort();
                samples++;
                if (inFrame == FRAME) {
                    inFrame = 0;
                    level();
                }
            }
            if (speechFrames >= 3 && silentMsAfterSpeech >= END_SILENCE_MS) {
                finish();
            } else if (speechFrames == 0 && samples / (RATE / 1000) >= NO_SPEECH_MS) {
                finish();
            }
        }

        private void level() {
            double sum = 0;
            for (short s : frame) sum += (double) s * s;
            if (Math.sqrt(sum / FRAME) > SPEECH_RMS) {
                speechFrames++;
                silentMsAfterSpeech = 0;
            } else if (speechFrames > 0) {
                silentMsAfterSpeech += 10;
            }
        }

        @Override
        public synchronized void onError(Throwable t) {
            done = true;
            sphinx.destroy();
        }

        @Override
        public synchronized void onCompleted() {
            finish();
        }

        /** Ends pocketsphinx's input; the reader then sends the final hypothesis and completes. */
        private void finish() {
            if (done) return;
            done = true;
            toSphinx.add(END);
        }
    }

    private static AsrProto.SpeechResp reply(String transcript, float confidence, float endpoint) {
        return AsrProto.SpeechResp.newBuilder()
                .setEndpointConfidence(endpoint)
                .addHypothesis(AsrProto.SpeechHypothesis.newBuilder()
                        .setTranscript(transcript)
                        .setConfidence(confidence)
                        .setLanguage("en-US")
                        .setLanguageConfidence(1.0f))
                .build();
    }
}
