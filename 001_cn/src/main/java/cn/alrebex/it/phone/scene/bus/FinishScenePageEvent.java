/*
 * Declares an empty class that carries no fields at all.
 */
package cn.alrebex.it.phone.scene.bus;

public class FinishScenePageEvent {
}
