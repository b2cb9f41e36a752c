package peltavio;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import net.minecraftforge.server.ServerMain;

/**
 * Starts the mod through the stand-in host once, when the test session opens and before any test
 * class loads a mixin target, with a server config that sets two of its four values.
 */
public class Host implements LauncherSessionListener
{
    static ServerMain.Result result;

    @Override
    public void launcherSessionOpened(LauncherSession session)
    {
        try
        {
            Path config = Files.createDirectories(Path.of("target", "test-config"));
            Files.writeString(config.resolve("taintedmagic-server.toml"), "[wands]\nmageMaceDamage = 12.5\n[research]\ncustomBackground = true\n");
            result = ServerMain.start(config.toString());
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
}
