package cn.alrebex.it.audiodevice.utils;

public class RecordsDao {
}
