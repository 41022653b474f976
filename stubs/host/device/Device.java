// Stands in for the device's own parts that Robolectric lacks: the media store (its "media"
// provider and media scanner), what the device's media framework knows about each file, and the
// CPU and ffmpeg binary that FFmpegAndroid runs on.
// Used by the tests and the start example (the host's part); the app never names it.
package device;

import android.content.Context;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public final class Device {
    static MediaStoreProvider media;
    private static int flags;

    private Device() {
    }

    /**
     * Registers the media store in place of Robolectric's and indexes the audio and video files
     * now under external storage.
     */
    public static void install(Context context) {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        media = Robolectric.buildContentProvider(MediaStoreProvider.class).create(info).get();
        media.scan();
        // A player with nothing loaded answers a duration of 0, as a device's does.
        DataSource nothing = DataSource.toDataSource("");
        ShadowMediaPlayer.addMediaInfo(nothing, new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(nothing));
        ShadowMediaPlayer.setMediaInfoProvider(MediaFramework::info);
        // Each test has its own external storage, where a device's stays put: FileProvider forgets
        // the roots it cached for the last one.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /**
     * Stands in for the device's CPU as FFmpegAndroid sees it: an ABI on the library's plain (x86)
     * path, in a fresh app process where the library holds no instance yet. Call before the app
     * loads the library.
     */
    public static void ffmpegAbi() {
        flags = org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().flags;
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "CPU_ABI", "x86_64");
        org.robolectric.util.ReflectionHelpers.setStaticField(com.github.hiteshsondhi88.libffmpeg.FFmpeg.class, "instance", null);
    }

    /**
     * After the library's own load (it finds no binary of its own to copy and deletes any other at
     * its path), puts Debian's ffmpeg at the path the library runs: the app's files dir.
     */
    public static void ffmpegBinary(Context context) throws java.io.IOException {
        // The library's load clears the flags of the app's ApplicationInfo (FLAG_INSTALLED too). On a
        // device that is the app's own copy; here the package manager shares it, so the app would
        // count as uninstalled and open no further activity: the device keeps it installed.
        context.getApplicationInfo().flags = flags;
        java.nio.file.Path bin = new java.io.File(context.getFilesDir(), "ffmpeg").toPath();
        // createSymbolicLink throws if anything is at the path already; the link is made even when
        // /usr/bin/ffmpeg is absent.
        java.nio.file.Files.deleteIfExists(bin);
        java.nio.file.Files.createSymbolicLink(bin, java.nio.file.Paths.get("/usr/bin/ffmpeg"));
    }
}
