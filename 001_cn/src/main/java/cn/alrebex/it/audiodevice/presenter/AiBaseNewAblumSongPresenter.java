/*
 * Declares an empty presenter class with no fields, methods or supertype.
 */
package cn.alrebex.it.audiodevice.presenter;

public class AiBaseNewAblumSongPresenter  {

}
