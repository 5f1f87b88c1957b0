package cn.alrebex.it.phone;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that start the app against the stand-in cloud seeded with the start command's user. */
public abstract class PhoneCloudTest {

    @BeforeClass
    public static void startCloud() {
        PhoneApp.start();
    }

    @AfterClass
    public static void stopCloud() {
        PhoneApp.cloud.close();
    }
}
