/*
 * Two switch contracts: IDevice opens or closes itself after a delay, and IService opens or closes
 * a given target.
 */
package cn.alrebex.it.phone.service;

public interface ISwitch {

    public interface IDevice {

        void open(int delayTime);

        void close(int delayTime);
    }

    public interface IService<T> {

        void open(T t, int delayTime);

        void close(T t, int delayTime);
    }
}
