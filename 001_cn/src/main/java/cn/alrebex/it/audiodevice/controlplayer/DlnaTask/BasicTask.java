/*
 * Base for queued tasks. compareTo is negative when this task should run first. A higher Priority
 * ordinal comes first, and ties fall back to the lower, earlier-assigned sequence. Example: equal
 * priority with sequences 3 and 5 gives 3 - 5 = -2, so 3 runs first.
 */
package cn.alrebex.it.audiodevice.controlplayer.DlnaTask;

/**
 * 任务基类：保存优先级与入队序列值，按优先级从高到低、同优先级按入队先后排序
 */
public abstract class BasicTask implements ITask {

    private Priority priority = Priority.DEFAULT;

    private int sequence;

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int compareTo(ITask another) {
        int byPriority = another.getPriority().ordinal() - getPriority().ordinal();
        return byPriority != 0 ? byPriority : getSequence() - another.getSequence();
    }
}
