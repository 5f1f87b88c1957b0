/*
 * Adds nothing to BaseAttrBean; instances carry only the inherited fields.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

public class VisualIntercomAttrBean extends BaseAttrBean {
}
