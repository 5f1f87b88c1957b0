/*
 * Public entry point that runs the schema's second init pass, then its third, in that order.
 */
package io.objectbox.generator.model;

public class InternalAccess {

    public static void init2ndAnd3rdPass(Schema schema) {
        schema.init2ndPass();
        schema.init3rdPass();
    }

}
