package live.video.call.chat.videomeseringtone;

import static org.junit.Assert.assertEquals;

/** Runs Debian's ffmpeg and ffprobe for the tests, which make their media input with them. */
final class Commands {
    private Commands() {
    }

    /** Runs the command, checks that it succeeded and answers its output. */
    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
