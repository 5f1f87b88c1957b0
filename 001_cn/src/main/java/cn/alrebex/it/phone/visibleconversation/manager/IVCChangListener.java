/*
 * Observer contract with two callbacks: one receives a new family binding and the other a new list
 * of entrance machines.
 */
package cn.alrebex.it.phone.visibleconversation.manager;

import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;

import java.util.List;

public interface IVCChangListener {
    void onInnerChange(FamilyBindBean familyBindBean);
    void onOutterChange(List<EntranceMachineBean> entranceMachineBeans);
}
