package live.video.call.chat.videomeseringtone;

import static org.junit.Assert.assertEquals;

import java.io.File;

/** Runs Debian's ffmpeg and ffprobe for the tests, which make their media input with them. */
final class Commands {
    private Commands() {
    }

    /** Runs the command, checks that it succeeded and answers its output. */
    static String run(String... command) throws Exception {
        // Error output is merged in, so a failed assertion shows what the tool printed and only
        // one pipe has to be read.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Read to the end before waitFor, so a full pipe cannot stall the process.
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** Makes out (and its folder) with ffmpeg from the given input options. */
    static File ffmpeg(File out, String... input) throws Exception {
        out.getParentFile().mkdirs();
        // Four leading words, the input, then the output path: input.length + 5.
        String[] command = new String[input.length + 5];
        System.arraycopy(new String[]{"ffmpeg", "-v", "error", "-y"}, 0, command, 0, 4);
        System.arraycopy(input, 0, command, 4, input.length);
        command[command.length - 1] = out.getPath();
        run(command);
        return out;
    }
}
