package audio;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * A loaded MP3 file: where its MPEG audio (layer III) frames lie and how long each one plays.
 * Frames are copied unchanged from the source file when a range is written out.
 */
public class AudioLoader {

    public interface ProgressListener {
        /** Returns false to stop loading. */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * Indexed by the header's 4-bit bitrate index, in kbit/s. Index 0 (free format) and 15 are
     * rejected in frameLength. The V2 table serves both MPEG2 and MPEG2.5.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    /**
     * MPEG1 rates; sampleRate halves them for MPEG2 and quarters them for MPEG2.5. Index 3 gives
     * 0, so frameLength must reject it before dividing by the rate.
     */
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000, 0};
    // 320 kbit/s at 32 kHz (MPEG1) or 160 kbit/s at 8 kHz (MPEG2.5), with padding.
    private static final int MAX_FRAME_LENGTH = 1441;

    private final File inputFile;
    private int numFrames;
    /**
     * Only the first numFrames entries are used; both arrays start at 1024 and double together
     * when full.
     */
    private int[] frameOffsets = new int[1024];
    private int[] frameLengths = new int[1024];
    private int sampleRate;
    private int samplesPerFrame;

    private AudioLoader(File inputFile) {
        this.inputFile = inputFile;
    }

    /**
     * Loads the file at path; returns null when it is not an MP3 file.
     */
    public static AudioLoader load(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        // A missing file throws, but a file with another extension returns null; the check is on
        // the name only, ignoring case.
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        if (!file.getName().toLowerCase().endsWith(".mp3")) {
            return null;
        }
        AudioLoader sound = new AudioLoader(file);
        sound.readFrames(listener);
        return sound;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    /**
     * Length in bytes of the layer III frame whose header starts with b0 b1 b2, or 0 when these
     * bytes are no such header (free-format frames included).
     */
    private static int frameLength(int b0, int b1, int b2) {
        // Example: MPEG1, 128 kbit/s, 44100 Hz gives 144000 * 128 / 44100 = 417 by integer
        // division, or 418 with padding.
        int version = (b1 >> 3) & 3;    // 3 MPEG1, 2 MPEG2, 0 MPEG2.5, 1 reserved
        int layer = (b1 >> 1) & 3;      // 1 layer III
        int bitrateIndex = (b2 >> 4) & 15;
        int rateIndex = (b2 >> 2) & 3;
        // The frame sync is all of b0 plus the top three bits of b1.
        if (b0 != 0xFF || (b1 & 0xE0) != 0xE0 || version == 1 || layer != 1
                || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        int rate = sampleRate(b1, b2);
        int padding = (b2 >> 1) & 1;
        if (version == 3) {
            return 144000 * BITRATES_V1[bitrateIndex] / rate + padding;
        }
        return 72000 * BITRATES_V2[bitrateIndex] / rate + padding;
    }

    private static int sampleRate(int b1, int b2) {
        int version = (b1 >> 3) & 3;
        // Example: rate index 1 gives 48000 for MPEG1, 24000 for MPEG2 and 12000 for MPEG2.5.
        return SAMPLE_RATES_V1[(b2 >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
    }

    /**
     * Scans byte by byte for frame headers; pos is always the file offset of b0.
     */
    private void readFrames(ProgressListener listener) throws IOException {
        long fileLength = inputFile.length();
        InputStream in = new BufferedInputStream(new FileInputStream(inputFile));
        try {
            byte[] header = new byte[10];
            int pos = 0;
            // An ID3v2 tag: "ID3", version (2), flags, size as four 7-bit bytes, then an optional
            // 10-byte footer.
            in.mark(10);
            // Fewer than 10 bytes, or no "ID3", leads to reset and scanning from offset 0.
            if (read(in, header, 10) == 10 && header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
                // Each size byte keeps 7 bits. Example: 00 00 02 01 gives 2 * 128 + 1 = 257, so
                // frames are searched from offset 267.
                int size = (header[6] & 0x7F) << 21 | (header[7] & 0x7F) << 14 | (header[8] & 0x7F) << 7 | (header[9] & 0x7F);
                if ((header[5] & 0x10) != 0) {
                    size += 10;
                }
                skip(in, size);
                pos = 10 + size;
            } else {
                in.reset();
            }
            // A four-byte window over the stream; b3 below 0 means end of file and ends the scan.
            int b0 = in.read(), b1 = in.read(), b2 = in.read(), b3 = in.read();
            int first1 = 0, first2 = 0;
            byte[] frame = new byte[MAX_FRAME_LENGTH];
            while (b3 >= 0) {
                int length = frameLength(b0, b1, b2);
                // Once the first frame is found, a header must keep its version, layer and rate,
                // which rules out most false syncs inside damaged data.
                if (first1 != 0 && ((b1 & 0x1E) != (first1 & 0x1E) || (b2 & 0x0C) != (first2 & 0x0C))) {
                    length = 0;
                }
                if (length == 0) {
                    // A failed match slides the window by one byte, and pos follows b0.
                    b0 = b1; b1 = b2; b2 = b3; b3 = in.read();
                    pos++;
                    continue;
                }
                // A frame running past the end of the file is not kept, and scanning stops there.
                if (pos + length > fileLength) {
                    break;
                }
                boolean audio = true;
                if (first1 == 0) {
                    first1 = b1;
                    first2 = b2;
                    sampleRate = sampleRate(b1, b2);
                    // A layer III frame holds 1152 samples in MPEG1 and 576 in MPEG2 and MPEG2.5.
                    samplesPerFrame = ((b1 >> 3) & 3) == 3 ? 1152 : 576;
                    // The first frame may hold a Xing/Info or VBRI tag instead of sound; such a
                    // frame describes the whole file, so it is not kept.
                    read(in, frame, length - 4);
                    // frame holds the bytes after the 4-byte header. Channel mode 3 in b3's top
                    // bits means mono.
                    boolean mono = (b3 >> 6) == 3;
                    // Side-info length, after which a Xing or Info tag sits: 32 or 17 bytes in
                    // MPEG1, 17 or 9 in MPEG2/2.5. VBRI sits 32 bytes in, at frame[32].
                    int side = ((b1 >> 3) & 3) == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
                    String tag = new String(frame, side, 4, "ISO-8859-1");
                    audio = !tag.equals("Xing") && !tag.equals("Info")
                            && !new String(frame, 32, 4, "ISO-8859-1").equals("VBRI");
                } else {
                    // Later frames are only skipped; their offset and length are all that is kept.
                    skip(in, length - 4);
                }
                if (audio) {
                    if (numFrames == frameOffsets.length) {
                        frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
                        frameLengths = Arrays.copyOf(frameLengths, numFrames * 2);
                    }
                    frameOffsets[numFrames] = pos;
                    frameLengths[numFrames] = length;
                    numFrames++;
                }
                pos += length;
                // The fraction runs from 0 to 1. Returning false keeps the frames found so far and
                // skips the no-frames check below.
                if (!listener.reportProgress(pos / (double) fileLength)) {
                    return;
                }
                b0 = in.read(); b1 = in.read(); b2 = in.read(); b3 = in.read();
            }
        } finally {
            in.close();
        }
        // A load that runs to the end therefore never yields a loader with zero frames.
        if (numFrames == 0) {
            throw new IOException("No MP3 frames in " + inputFile);
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked; fewer than length come back only
     * at end of stream.
     */
    private static int read(InputStream in, byte[] buffer, int length) throws IOException {
        int done = 0;
        while (done < length) {
            int n = in.read(buffer, done, length - done);
            if (n < 0) {
                break;
            }
            done += n;
        }
        return done;
    }

    /**
     * skip may return 0 before the end. Reading one byte tells a stall from end of stream, which
     * throws EOFException.
     */
    private static void skip(InputStream in, long length) throws IOException {
        while (length > 0) {
            long n = in.skip(length);
            if (n <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                n = 1;
            }
            length -= n;
        }
    }

    /**
     * Writes numFrames frames from startFrame on, as they are in the source, to outputFile.
     */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        // The numFrames parameter hides the field. startFrame + numFrames must not exceed
        // getNumFrames().
        RandomAccessFile in = new RandomAccessFile(inputFile, "r");
        FileOutputStream out = new FileOutputStream(outputFile);
        try {
            byte[] buffer = new byte[MAX_FRAME_LENGTH];
            // The output holds only the audio frames, with no ID3 tag and no Xing/Info or VBRI
            // frame.
            for (int i = startFrame; i < startFrame + numFrames; i++) {
                in.seek(frameOffsets[i]);
                // Every stored length is at most MAX_FRAME_LENGTH, so the buffer fits any frame.
                in.readFully(buffer, 0, frameLengths[i]);
                out.write(buffer, 0, frameLengths[i]);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
