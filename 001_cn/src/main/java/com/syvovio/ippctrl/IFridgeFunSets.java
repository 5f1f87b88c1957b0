/*
 * Declares the fridge control contract, extending the common power and function-enable operations.
 * Freeze, cold and variable compartments each have a target temperature setter and getter plus a
 * separate sensor reading. Work mode is addressed by a mode id, and the Wi-Fi and activation-code
 * values are write-only Strings.
 */
package com.syvovio.ippctrl;

public interface IFridgeFunSets extends ICommFunSets {
	
	/**
	 * The array brackets after the parameter list make the return type int[], not int.
	 */
	public abstract int getDoorStatus()[];
	
	public abstract int getIndoorTemprature();
	
	public abstract boolean setFreezeTemprature(int tem);
	
	public abstract int getFreezeTemprature();

	public abstract boolean setColdTemprature(int tem);
	
	public abstract int getColdTemprature();
	
	public abstract boolean setVariableTemprature(int tem);
	
	public abstract int getVariableTemprature();
	
	public abstract int getWorkMode(int modeid);
	
	public abstract boolean setWorkMode(int modeid,int workmode);
	
	public abstract boolean setACTIVECODE(String pwd);
	
	public abstract boolean setWIFISSID(String pwd);
	
	public abstract boolean setWIFIPASSWORD(String pwd);
	
	/**
	 * The high-period start and end take a year and a month and have no getters. Only the
	 * low-period start and end can be read back, each as a single int.
	 */
	public abstract boolean setHighTimeStart(int year,int month);
	
	public abstract boolean setHighTimeEnd(int year,int month);
	
	public abstract boolean setLowTimeStart(int year,int month);
	
	public abstract int getLowTimeStart();
	
	public abstract boolean setLowTimeEnd(int year,int month);
	
	public abstract int getLowTimeEnd();
	
	public abstract int getSensorFreezeTemprature();
	
	public abstract int getSensorColdTemprature();
	
	public abstract int getSensorVariableTemprature();
	
}
