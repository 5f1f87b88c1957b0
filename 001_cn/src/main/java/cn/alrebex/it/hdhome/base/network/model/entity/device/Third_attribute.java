/*
 * Declares an empty class that has no fields or methods.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

public class Third_attribute {
}
