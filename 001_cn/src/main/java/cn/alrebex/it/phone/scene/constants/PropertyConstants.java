/*
 * Holds property type names and property name strings in two nested interfaces, TYPE and NAME,
 * whose fields are implicitly public static final.
 */
package cn.alrebex.it.phone.scene.constants;

public interface PropertyConstants {

    /**
     * Every TYPE value is a short lower-case word.
     */
    interface TYPE {
            String BOOL   = "bool";
            String ENUM   = "enum";
            String INT    = "int";
            String STRUCT = "struct";
            String TEXT   = "text";
    }


    interface NAME {
        String SWITCH          = "switch";
        String LEVEL           = "level";
        String SPEED           = "speed";
        String WEEKS           = "weeks";
        String APPOINT_TIME    = "appoint_time";
        String APPOINT_DATE    = "appoint_date";
        String APPOINT_MUSIC   = "appoint_music";
        String APPOINT_TITLE   = "appoint_title";
        String APPOINT_RADIO   = "appoint_radio";
        String APPOINT_WINDOW  = "appoint_window";
        String OPEN_PERCENTAGE = "open_percentage";
        String SECURITY_STATUS = "security_status";
        /**
         * RGB is upper case while the other NAME values are lower case or camel case, so any match
         * against these must use the exact spelling shown.
         */
        String RGB="RGB";

        String TEMPERATURE      = "temperature";
        String ALARM            = "alarm";
        String HOME_ENVIRONMENT = "homeEnvironment";
        String HUMIDITY         = "humidity";
        String SECURITY_ALARM="securityAlarm";
    }

}
