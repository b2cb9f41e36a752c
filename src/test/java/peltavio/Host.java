package peltavio;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.server.ServerMain;

/**
 * Starts the mod once per test run through the stand-in host, with a server config that sets
 * two of its four values.
 */
final class Host
{
    static ServerMain.Result result;

    static synchronized ServerMain.Result start() throws Exception
    {
        if (result == null)
        {
            Path config = Files.createDirectories(Path.of("target", "test-config"));
            Files.writeString(config.resolve("taintedmagic-server.toml"), "[wands]\nmageMaceDamage = 12.5\n[research]\ncustomBackground = true\n");
            result = ServerMain.start(config.toString());
        }
        return result;
    }
}
