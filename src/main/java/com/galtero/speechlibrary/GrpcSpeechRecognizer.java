/*
 * Streams captured 16-bit audio to a remote recognition service over one bidirectional gRPC call
 * and reports transcripts to the host wrapper. The caller queues chunks with feedAudio while run,
 * on its own thread, drains the queue, sends a WAV header before the first chunk and then sends
 * each chunk as little-endian bytes. Server responses update lastResult and raise interim events,
 * and an endpoint confidence above 0.75 raises the final result and stops sending. The stop flag,
 * lastResult and the finished latch are shared by the caller, the send loop and gRPC callbacks,
 * and run waits up to ten seconds for that latch after closing the request stream.
 */
package com.galtero.speechlibrary;

import android.util.Log;

import com.galtero.speechlibrary.pb.asr.ASRGrpc;
import com.galtero.speechlibrary.pb.asr.AsrProto;

import com.google.protobuf.ByteString;

import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class GrpcSpeechRecognizer implements SpeechRecognizer {
    private final ASRGrpc.ASRStub stub;
    private final ManagedChannel channel;
    SpeechRecognizerWrapper host;
    /**
     * feedAudio fills this on the caller's thread and the send loop in streamSpeech drains it, so
     * a concurrent queue lets both sides work without locks.
     */
    private Queue<short[]> audioQueue = new ConcurrentLinkedQueue();
    /**
     * Volatile so the send loop sees a stop set by endOfStream, closeModel or the response
     * callback on other threads; once true, feedAudio drops new chunks but the loop still sends
     * what is already queued.
     */
    private volatile boolean endOfStream = false;
    private boolean headerSent = false;
    /**
     * Released by onCompleted, onError or the final-result dispatch in endOfStream; streamSpeech
     * waits on it after half-closing the call.
     */
    final CountDownLatch finished = new CountDownLatch(1);
    /**
     * Keeps STT_RESULT from being dispatched twice, since both the response callback and
     * endOfStream can send the final result.
     */
    private boolean finalResultSent = false;
    public Throwable error;
    /**
     * Latest hypothesis from the server, which endOfStream dispatches as final when no response
     * crossed the endpoint threshold.
     */
    private SpeechResult lastResult = null;

    /**
     * The port is unboxed when passed on, so a null port throws NullPointerException here.
     */
    public GrpcSpeechRecognizer(SpeechRecognizerWrapper host, String region, String address, Integer port, HashMap<String, String> metadata) {
        this(address, port, host, region, metadata);
    }

    @Override
    public void run() {
        Log.e("HybridSpeechInference", "run()");
        try {
            // Blocks until sending ends and the server finishes; any failure, including the
            // ten-second timeout, lands in error so hasError reports it.
            streamSpeech(this.stub);
        } catch (Exception e) {
            e.printStackTrace();
            this.error = e;
        }
        // Runs after success or a caught exception, so the channel is released either way.
        this.channel.shutdown();
    }

    @Override
    public void endOfStream() {
        Log.i("HybridSpeechInference", "endOfStream()");
        this.endOfStream = true;
        // If nothing was recognized yet, lastResult is null and no final event is sent; the latch
        // then waits for the server's onCompleted or onError.
        if (!this.finalResultSent && this.lastResult != null) {
            this.host.dispatchEvent(SpeechRecognizerWrapper.EventType.STT_RESULT, this.lastResult);
            this.finalResultSent = true;
            this.finished.countDown();
        }

    }

    @Override
    public void closeModel() {
        Log.i("HybridSpeechInference", "closeModel()");
        // Only stops the send loop; unlike endOfStream it never dispatches the last hypothesis.
        this.endOfStream = true;
    }

    @Override
    public boolean hasError() {
        return this.error != null;
    }

    /**
     * Headers attached here go out on every call made through the stub: the auth value,
     * user_region when the region is non-empty, and each caller entry whose value is non-null.
     */
    private GrpcSpeechRecognizer(String address, int port, SpeechRecognizerWrapper host, String region, HashMap<String, String> metadata) {
        this.channel = createChannel(address, port);
        Metadata toSend = new Metadata();
        toSend.put(Metadata.Key.of("auth", Metadata.ASCII_STRING_MARSHALLER), md5Hex("asr-edge.example"));
        // A null region throws NullPointerException; an empty one just omits the header.
        if (!region.equals("")) {
            toSend.put(Metadata.Key.of("user_region", Metadata.ASCII_STRING_MARSHALLER), region);
        }

        Iterator<String> keyIterator = metadata.keySet().iterator();

        while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            String value = metadata.get(key);
            if (value != null) {
                toSend.put(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER), value);
            }
        }

        this.stub = MetadataUtils.attachHeaders(ASRGrpc.newStub(channel), toSend);
        this.host = host;
        SecureRandom random = new SecureRandom();
        byte[] seed = new byte[16];
        random.nextBytes(seed);
        PBEKeySpec keySpec = new PBEKeySpec(host.password.toCharArray(), seed, 32767, 128);

        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            byte[] hash = keyFactory.generateSecret(keySpec).getEncoded();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform charset, or an empty
     * string if MD5 is unavailable.
     */
    private static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes());
            StringBuilder sb = new StringBuilder();
            for(int index = 0; index < hash.length; ++index) {
                byte b = hash[index];

                String hex;
                // left-pad each byte to two hex digits
                for(hex = Integer.toHexString(b & 255); hex.length() < 2; hex = "0" + hex) {
                }

                sb.append(hex);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Any setup failure is rethrown unchecked, so the constructor fails instead of returning a
     * recognizer without a channel.
     */
    private static ManagedChannel createChannel(String address, int port) {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // null trust managers select the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpChannelBuilder okbuilder = OkHttpChannelBuilder.forAddress(address, port);
            okbuilder.sslSocketFactory(sslSocketFactory);
            return okbuilder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Transcripts reach the host through events; the returned string is always the fixed "speech"
     * text built below.
     */
    private String streamSpeech(ASRGrpc.ASRStub asyncStub) throws InterruptedException, RuntimeException {
        StringBuffer res = new StringBuffer();
        res.append("speech");
        this.finalResultSent = false;
        StreamObserver<AsrProto.AsrReq> requestObserver = asyncStub.speech(new StreamObserver<AsrProto.SpeechResp>() {
            @Override
            public void onNext(AsrProto.SpeechResp response) {
                // Assumes at least one hypothesis; protobuf's indexed list access throws on an
                // empty list.
                AsrProto.SpeechHypothesis hypothesis = response.getHypothesis(0);
                String transcript = hypothesis.getTranscript();
                float confidence = hypothesis.getConfidence();
                SpeechResult result = new SpeechResult(transcript, confidence);
                GrpcSpeechRecognizer.this.lastResult = result;
                GrpcSpeechRecognizer.this.host.dispatchEvent(SpeechRecognizerWrapper.EventType.INTERIM_STT_RESULT, transcript);
                // For example 0.8 makes the result final, while exactly 0.75 stays interim.
                if (response.getEndpointConfidence() > 0.75F) {
                    GrpcSpeechRecognizer.this.host.dispatchEvent(SpeechRecognizerWrapper.EventType.STT_RESULT, result);
                    // Set before calling endOfStream so that call does not dispatch the same
                    // result again or release the latch; the latch then waits for the server.
                    GrpcSpeechRecognizer.this.finalResultSent = true;
                    GrpcSpeechRecognizer.this.endOfStream = true;
                    GrpcSpeechRecognizer.this.endOfStream();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("HybridSpeechInference", Objects.requireNonNull(throwable.getMessage()));
                // Recorded so streamSpeech rethrows it once the latch opens.
                GrpcSpeechRecognizer.this.error = throwable;
                GrpcSpeechRecognizer.this.finished.countDown();
            }

            @Override
            public void onCompleted() {
                GrpcSpeechRecognizer.this.finished.countDown();
            }
        });

        try {
            // Polls until the stop flag is set and the queue is empty, so chunks queued before the
            // stop are still sent; an empty poll just loops again.
            while(!this.endOfStream || this.audioQueue.size() > 0) {
                short[] chunk = this.audioQueue.poll();
                if (chunk != null) {
                    if (!this.headerSent) {
                        requestObserver.onNext(AsrProto.AsrReq.newBuilder()
                                .setData(ByteString.copyFrom(this.wavHeader())).build());
                        this.headerSent = true;
                    }
                    // A 160-sample chunk becomes 320 bytes, and the sample 0x1234 is written as
                    // 0x34 then 0x12; writing through the short view leaves the byte buffer's
                    // position at zero, so all bytes are copied.
                    ByteBuffer byteBuffer = ByteBuffer.allocate(chunk.length * 2);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    byteBuffer.asShortBuffer().put(chunk);
                    ByteString sample = ByteString.copyFrom(byteBuffer);
                    requestObserver.onNext(AsrProto.AsrReq.newBuilder().setData(sample).build());
                }
            }
        } catch (RuntimeException e) {
            // Cancels the call on the server side before the exception reaches run.
            requestObserver.onError(e);
            throw e;
        }

        requestObserver.onCompleted();
        // Wait starts only after the half-close, which gives the server time to send its last
        // responses.
        if (!this.finished.await(10L, TimeUnit.SECONDS)) {
            throw new RuntimeException("Could not finish rpc within 10 seconds, the server is likely down");
        } else if (this.error != null) {
            throw new RuntimeException(this.error);
        } else {
            return res.toString();
        }
    }

    @Override
    public void feedAudio(short[] data) {
        // Chunks arriving after a stop are dropped rather than queued.
        if (!this.endOfStream) {
            this.audioQueue.add(data);
        }

    }

    // 44-byte WAV header: mono 16-bit PCM at 16 kHz (byte rate 32000), size fields left as zero for streaming
    private byte[] wavHeader() {
        return new byte[]{82, 73, 70, 70, 0, 0, 0, 0, 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, 1, 0, (byte) 128, 62, 0, 0, 0, 125, 0, 0, 2, 0, 16, 0, 100, 97, 116, 97, 0, 0, 0, 0};
    }

}
