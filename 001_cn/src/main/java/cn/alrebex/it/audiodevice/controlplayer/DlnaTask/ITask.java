package cn.alrebex.it.audiodevice.controlplayer.DlnaTask;

/**
 * 支持优先级排序功能的设备正在播放任务，使用TaskQueue队列来管理
 * 
 */
public interface ITask extends Comparable<ITask>
{
    
    /**
     * 任务运行主体
     */
    public void run();
    
    /**
     * 任务的优先级
     * 
     * @return 任务优先级
     */
    public Priority getPriority();
    
    /**
     * 设置任务的优先级
     * 
     * @param priority {@link Priority}
     */
    public void setPriority(Priority priority);
    
    /**
     * 任务被存储进队列的序列值
     * 
     * @return 序列值
     */
    public int getSequence();
    
    /**
     * 设置任务被存储进队列的序列值
     * 
     * @param sequence 序列值
     */
    public void setSequence(int sequence);
}
