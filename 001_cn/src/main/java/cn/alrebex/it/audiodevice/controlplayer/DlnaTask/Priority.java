package cn.alrebex.it.audiodevice.controlplayer.DlnaTask;

/**
 * 任务优先级
 * 
 */
public enum Priority
{
    /**
     * 低优先级
     */
    LOW,
    
    /**
     * 默认优先级
     */
    DEFAULT,
    
    /**
     * 高优先级
     */
    HIGH,
    
    /**
     * 立即执行
     */
    Immediately
}
