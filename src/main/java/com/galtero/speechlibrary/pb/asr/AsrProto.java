package com.galtero.speechlibrary.pb.asr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class AsrProto {
    private AsrProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class AsrReq extends GeneratedMessageLite<AsrReq, AsrReq.Builder> implements AsrReqOrBuilder {
        public static final int DATA_FIELD_NUMBER = 1;
        private static final AsrReq DEFAULT_INSTANCE;
        private static volatile Parser<AsrReq> PARSER;
        private ByteString data_ = ByteString.EMPTY;


        private AsrReq() {
        }

        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        public static AsrReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static AsrReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AsrReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<AsrReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setData(ByteString byteString) {
            byteString.getClass();
            this.data_ = byteString;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new AsrReq();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = {"data_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<AsrReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (AsrReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override

        public ByteString getData() {
            return this.data_;
        }

        public static AsrReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AsrReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static AsrReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AsrReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static AsrReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static AsrReq parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AsrReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AsrReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static AsrReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AsrReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder(AsrReq asrReq) {
            return DEFAULT_INSTANCE.createBuilder(asrReq);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AsrReq, Builder> implements AsrReqOrBuilder {


            private Builder() {
                super(AsrReq.DEFAULT_INSTANCE);
            }

            public Builder clearData() {
                copyOnWrite();
                ((AsrReq) this.instance).clearData();
                return this;
            }

            @Override

            public ByteString getData() {
                return ((AsrReq) this.instance).getData();
            }

            public Builder setData(ByteString byteString) {
                copyOnWrite();
                ((AsrReq) this.instance).setData(byteString);
                return this;
            }
        }

        static {
            AsrReq asrReq = new AsrReq();
            DEFAULT_INSTANCE = asrReq;
            GeneratedMessageLite.registerDefaultInstance(AsrReq.class, asrReq);
        }
    }

    public interface AsrReqOrBuilder extends MessageLiteOrBuilder {
        ByteString getData();
    }

    public static final class SpeechResp extends GeneratedMessageLite<SpeechResp, SpeechResp.Builder> implements SpeechRespOrBuilder {
        public static final int ENDPOINT_CONFIDENCE_FIELD_NUMBER = 1;
        public static final int HYPOTHESIS_FIELD_NUMBER = 2;
        private static final SpeechResp DEFAULT_INSTANCE;
        private static volatile Parser<SpeechResp> PARSER;
        private float endpointConfidence_;
        private Internal.ProtobufList<SpeechHypothesis> hypothesis_ = emptyProtobufList();


        private SpeechResp() {
        }

        private void addAllHypothesis(Iterable<? extends SpeechHypothesis> iterable) {
            ensureHypothesisIsMutable();
            AbstractMessageLite.addAll(iterable, this.hypothesis_);
        }

        private void addHypothesis(SpeechHypothesis speechHypothesis) {
            speechHypothesis.getClass();
            ensureHypothesisIsMutable();
            this.hypothesis_.add(speechHypothesis);
        }

        private void clearEndpointConfidence() {
            this.endpointConfidence_ = 0.0f;
        }

        private void clearHypothesis() {
            this.hypothesis_ = emptyProtobufList();
        }

        private void ensureHypothesisIsMutable() {
            Internal.ProtobufList<SpeechHypothesis> protobufList = this.hypothesis_;
            if (!protobufList.isModifiable()) {
                this.hypothesis_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        public static SpeechResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static SpeechResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SpeechResp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<SpeechResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeHypothesis(int i2) {
            ensureHypothesisIsMutable();
            this.hypothesis_.remove(i2);
        }

        private void setEndpointConfidence(float f2) {
            this.endpointConfidence_ = f2;
        }

        private void setHypothesis(int i2, SpeechHypothesis speechHypothesis) {
            speechHypothesis.getClass();
            ensureHypothesisIsMutable();
            this.hypothesis_.set(i2, speechHypothesis);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SpeechResp();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = {"endpointConfidence_", "hypothesis_", SpeechHypothesis.class};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0001\u0002\u001b", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SpeechResp> parser = PARSER;
                    if (parser == null) {
                        synchronized (SpeechResp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override

        public float getEndpointConfidence() {
            return this.endpointConfidence_;
        }

        @Override

        public SpeechHypothesis getHypothesis(int i2) {
            return this.hypothesis_.get(i2);
        }

        @Override

        public int getHypothesisCount() {
            return this.hypothesis_.size();
        }

        @Override

        public List<SpeechHypothesis> getHypothesisList() {
            return this.hypothesis_;
        }


        public SpeechHypothesisOrBuilder getHypothesisOrBuilder(int i2) {
            return this.hypothesis_.get(i2);
        }


        public List<? extends SpeechHypothesisOrBuilder> getHypothesisOrBuilderList() {
            return this.hypothesis_;
        }

        public static SpeechResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SpeechResp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static SpeechResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        private void addHypothesis(int i2, SpeechHypothesis speechHypothesis) {
            speechHypothesis.getClass();
            ensureHypothesisIsMutable();
            this.hypothesis_.add(i2, speechHypothesis);
        }

        public static SpeechResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static SpeechResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SpeechResp parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SpeechResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SpeechResp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static SpeechResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SpeechResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder(SpeechResp speechResp) {
            return DEFAULT_INSTANCE.createBuilder(speechResp);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SpeechResp, Builder> implements SpeechRespOrBuilder {


            private Builder() {
                super(SpeechResp.DEFAULT_INSTANCE);
            }

            public Builder addAllHypothesis(Iterable<? extends SpeechHypothesis> iterable) {
                copyOnWrite();
                ((SpeechResp) this.instance).addAllHypothesis(iterable);
                return this;
            }

            public Builder addHypothesis(SpeechHypothesis speechHypothesis) {
                copyOnWrite();
                ((SpeechResp) this.instance).addHypothesis(speechHypothesis);
                return this;
            }

            public Builder clearEndpointConfidence() {
                copyOnWrite();
                ((SpeechResp) this.instance).clearEndpointConfidence();
                return this;
            }

            public Builder clearHypothesis() {
                copyOnWrite();
                ((SpeechResp) this.instance).clearHypothesis();
                return this;
            }

            @Override

            public float getEndpointConfidence() {
                return ((SpeechResp) this.instance).getEndpointConfidence();
            }

            @Override

            public SpeechHypothesis getHypothesis(int i2) {
                return ((SpeechResp) this.instance).getHypothesis(i2);
            }

            @Override

            public int getHypothesisCount() {
                return ((SpeechResp) this.instance).getHypothesisCount();
            }

            @Override

            public List<SpeechHypothesis> getHypothesisList() {
                return Collections.unmodifiableList(((SpeechResp) this.instance).getHypothesisList());
            }

            public Builder removeHypothesis(int i2) {
                copyOnWrite();
                ((SpeechResp) this.instance).removeHypothesis(i2);
                return this;
            }

            public Builder setEndpointConfidence(float f2) {
                copyOnWrite();
                ((SpeechResp) this.instance).setEndpointConfidence(f2);
                return this;
            }

            public Builder setHypothesis(int i2, SpeechHypothesis speechHypothesis) {
                copyOnWrite();
                ((SpeechResp) this.instance).setHypothesis(i2, speechHypothesis);
                return this;
            }

            public Builder addHypothesis(int i2, SpeechHypothesis speechHypothesis) {
                copyOnWrite();
                ((SpeechResp) this.instance).addHypothesis(i2, speechHypothesis);
                return this;
            }

            public Builder setHypothesis(int i2, SpeechHypothesis.Builder builder) {
                copyOnWrite();
                ((SpeechResp) this.instance).setHypothesis(i2, (SpeechHypothesis) builder.build());
                return this;
            }

            public Builder addHypothesis(SpeechHypothesis.Builder builder) {
                copyOnWrite();
                ((SpeechResp) this.instance).addHypothesis((SpeechHypothesis) builder.build());
                return this;
            }

            public Builder addHypothesis(int i2, SpeechHypothesis.Builder builder) {
                copyOnWrite();
                ((SpeechResp) this.instance).addHypothesis(i2, (SpeechHypothesis) builder.build());
                return this;
            }
        }

        static {
            SpeechResp speechResp = new SpeechResp();
            DEFAULT_INSTANCE = speechResp;
            GeneratedMessageLite.registerDefaultInstance(SpeechResp.class, speechResp);
        }
    }

    public interface SpeechRespOrBuilder extends MessageLiteOrBuilder {
        float getEndpointConfidence();

        SpeechHypothesis getHypothesis(int i2);

        int getHypothesisCount();

        List<SpeechHypothesis> getHypothesisList();
    }

    public static final class SpeechHypothesis extends GeneratedMessageLite<SpeechHypothesis, SpeechHypothesis.Builder> implements SpeechHypothesisOrBuilder {
        public static final int CONFIDENCE_FIELD_NUMBER = 1;
        public static final int LANGUAGE_CONFIDENCE_FIELD_NUMBER = 4;
        public static final int LANGUAGE_FIELD_NUMBER = 3;
        public static final int TRANSCRIPT_FIELD_NUMBER = 2;
        private static final SpeechHypothesis DEFAULT_INSTANCE;
        private static volatile Parser<SpeechHypothesis> PARSER;
        private float confidence_;
        private float languageConfidence_;
        private String transcript_ = "";
        private String language_ = "";


        private SpeechHypothesis() {
        }

        private void clearConfidence() {
            this.confidence_ = 0.0f;
        }

        private void clearLanguage() {
            this.language_ = getDefaultInstance().getLanguage();
        }

        private void clearLanguageConfidence() {
            this.languageConfidence_ = 0.0f;
        }

        private void clearTranscript() {
            this.transcript_ = getDefaultInstance().getTranscript();
        }

        public static SpeechHypothesis getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static SpeechHypothesis parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SpeechHypothesis parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<SpeechHypothesis> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setConfidence(float f2) {
            this.confidence_ = f2;
        }

        private void setLanguage(String str) {
            str.getClass();
            this.language_ = str;
        }

        private void setLanguageBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.language_ = byteString.toStringUtf8();
        }

        private void setLanguageConfidence(float f2) {
            this.languageConfidence_ = f2;
        }

        private void setTranscript(String str) {
            str.getClass();
            this.transcript_ = str;
        }

        private void setTranscriptBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.transcript_ = byteString.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SpeechHypothesis();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = {"confidence_", "transcript_", "language_", "languageConfidence_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0001\u0002\u0208\u0003\u0208\u0004\u0001", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SpeechHypothesis> parser = PARSER;
                    if (parser == null) {
                        synchronized (SpeechHypothesis.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override

        public float getConfidence() {
            return this.confidence_;
        }

        @Override

        public String getLanguage() {
            return this.language_;
        }

        @Override

        public ByteString getLanguageBytes() {
            return ByteString.copyFromUtf8(this.language_);
        }

        @Override

        public float getLanguageConfidence() {
            return this.languageConfidence_;
        }

        @Override

        public String getTranscript() {
            return this.transcript_;
        }

        @Override

        public ByteString getTranscriptBytes() {
            return ByteString.copyFromUtf8(this.transcript_);
        }

        public static Builder newBuilder(SpeechHypothesis speechHypothesis) {
            return DEFAULT_INSTANCE.createBuilder(speechHypothesis);
        }

        public static SpeechHypothesis parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SpeechHypothesis parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static SpeechHypothesis parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SpeechHypothesis parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static SpeechHypothesis parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SpeechHypothesis parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SpeechHypothesis parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SpeechHypothesis parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static SpeechHypothesis parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SpeechHypothesis parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SpeechHypothesis, Builder> implements SpeechHypothesisOrBuilder {


            private Builder() {
                super(SpeechHypothesis.DEFAULT_INSTANCE);
            }

            public Builder clearConfidence() {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).clearConfidence();
                return this;
            }

            public Builder clearLanguage() {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).clearLanguage();
                return this;
            }

            public Builder clearLanguageConfidence() {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).clearLanguageConfidence();
                return this;
            }

            public Builder clearTranscript() {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).clearTranscript();
                return this;
            }

            @Override

            public float getConfidence() {
                return ((SpeechHypothesis) this.instance).getConfidence();
            }

            @Override

            public String getLanguage() {
                return ((SpeechHypothesis) this.instance).getLanguage();
            }

            @Override

            public ByteString getLanguageBytes() {
                return ((SpeechHypothesis) this.instance).getLanguageBytes();
            }

            @Override

            public float getLanguageConfidence() {
                return ((SpeechHypothesis) this.instance).getLanguageConfidence();
            }

            @Override

            public String getTranscript() {
                return ((SpeechHypothesis) this.instance).getTranscript();
            }

            @Override

            public ByteString getTranscriptBytes() {
                return ((SpeechHypothesis) this.instance).getTranscriptBytes();
            }

            public Builder setConfidence(float f2) {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).setConfidence(f2);
                return this;
            }

            public Builder setLanguage(String str) {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).setLanguage(str);
                return this;
            }

            public Builder setLanguageBytes(ByteString byteString) {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).setLanguageBytes(byteString);
                return this;
            }

            public Builder setLanguageConfidence(float f2) {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).setLanguageConfidence(f2);
                return this;
            }

            public Builder setTranscript(String str) {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).setTranscript(str);
                return this;
            }

            public Builder setTranscriptBytes(ByteString byteString) {
                copyOnWrite();
                ((SpeechHypothesis) this.instance).setTranscriptBytes(byteString);
                return this;
            }
        }

        static {
            SpeechHypothesis speechHypothesis = new SpeechHypothesis();
            DEFAULT_INSTANCE = speechHypothesis;
            GeneratedMessageLite.registerDefaultInstance(SpeechHypothesis.class, speechHypothesis);
        }
    }

    public interface SpeechHypothesisOrBuilder extends MessageLiteOrBuilder {
        float getConfidence();

        String getLanguage();

        ByteString getLanguageBytes();

        float getLanguageConfidence();

        String getTranscript();

        ByteString getTranscriptBytes();
    }
}
