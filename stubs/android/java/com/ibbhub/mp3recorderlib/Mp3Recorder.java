// Stand-in for mp3recorderlib's Mp3Recorder: records the microphone via AudioRecord into a 16 kHz mono PCM WAV file
// (no MP3 encoder; MediaPlayer detects the format from the content) and reports the level to the listener.
package com.ibbhub.mp3recorderlib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.ibbhub.mp3recorderlib.listener.AudioRecordListener;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Mp3Recorder {
    private static final int RATE = 16000;
    private volatile boolean recording;
    private volatile AudioRecordListener listener;
    private Thread thread;

    public void setAudioListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    public void start(String path) {
        if (thread != null) {
            return;
        }
        recording = true;
        thread = new Thread(() -> record(path), "Mp3Recorder");
        thread.start();
    }

    /** Returns once the file is complete. */
    public void stop() {
        Thread t = thread;
        thread = null;
        recording = false;
        if (t != null) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record(String path) {
        try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            long bytes = 0;
            int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            short[] buf = new short[RATE / 10];
            byte[] pcm = new byte[buf.length * 2];
            AudioRecord rec = null;
            try {
                rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, pcm.length));
                if (rec.getState() == AudioRecord.STATE_INITIALIZED) {
                    rec.startRecording();
                    long t0 = System.nanoTime();
                    while (recording) {
                        int n = rec.read(buf, 0, buf.length);
                        if (n <= 0) {
                            break;
                        }
                        double sum = 0;
                        for (int i = 0; i < n; i++) {
                            sum += buf[i] * buf[i];
                            pcm[2 * i] = (byte) buf[i];
                            pcm[2 * i + 1] = (byte) (buf[i] >> 8);
                        }
                        out.write(pcm, 0, n * 2);
                        bytes += n * 2;
                        AudioRecordListener l = listener;
                        if (l != null) {
                            l.onGetVolume((int) Math.sqrt(sum / n));
                        }
                        // A source that answers at once (no real device) is held to real time.
                        long ahead = bytes * 1000 / (2 * RATE) - (System.nanoTime() - t0) / 1000000;
                        if (ahead > 0) {
                            Thread.sleep(ahead);
                        }
                    }
                    rec.stop();
                }
            } catch (RuntimeException | InterruptedException e) {
                Log.w("Mp3Recorder", "recording ended: " + e);
            } finally {
                if (rec != null) {
                    rec.release();
                }
            }
            out.seek(0);
            out.write(wavHeader(bytes));
        } catch (IOException e) {
            Log.w("Mp3Recorder", "cannot write " + path, e);
        }
    }

    private static byte[] wavHeader(long dataBytes) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt((int) dataBytes);
        return b.array();
    }
}
