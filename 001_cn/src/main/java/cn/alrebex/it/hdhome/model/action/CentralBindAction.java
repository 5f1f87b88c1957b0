package cn.alrebex.it.hdhome.model.action;

public class CentralBindAction {
}
