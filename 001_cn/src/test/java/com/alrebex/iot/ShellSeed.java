package com.alrebex.iot;

import com.alrebex.cloud.CloudServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** The stand-in cloud seeded from a test seed beside the shell's tests, its settings applied. */
public final class ShellSeed {

    private ShellSeed() {
    }

    /** resource: a path under com/alrebex/iot of the test resources, e.g. "shell-seed.json". */
    public static CloudServer start(String resource) {
        Path seed;
        try (InputStream in = ShellSeed.class.getResourceAsStream(resource)) {
            seed = Files.createTempFile("shell-seed", ".json");
            Files.copy(in, seed, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CloudServer cloud = CloudServer.start(seed.toString());
        cloud.applySystemProperties();
        return cloud;
    }
}
