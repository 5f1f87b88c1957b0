package cn.alrebex.it.phone.activity.devicenative;

import cn.alrebex.it.phone.PhoneApp;

import com.alrebex.cloud.CloudServer;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** The stand-in cloud of the care panels' tests, seeded from a seed beside this class, in place of PhoneApp's. */
public final class CareCloud {

    private CareCloud() {
    }

    /** Replaces the cloud PhoneCloudTest started with one seeded from the named resource. */
    public static void start(String seedName) throws Exception {
        Path seed = Files.createTempFile("care-seed", ".json");
        try (InputStream in = CareCloud.class.getResourceAsStream(seedName)) {
            Files.copy(in, seed, StandardCopyOption.REPLACE_EXISTING);
        }
        PhoneApp.cloud.close();
        PhoneApp.cloud = CloudServer.start(seed.toString());
        PhoneApp.cloud.applySystemProperties();
    }
}
