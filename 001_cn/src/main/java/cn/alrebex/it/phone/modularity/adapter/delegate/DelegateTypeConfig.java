/*
 * Holds two static, mutable category-id lists, filled once by static initializers when the class
 * loads. DefaultItemViewDelegateImpl reads currentCategory to decide which categories it leaves to
 * dedicated delegates.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewDelegate配置类
 */
public class DelegateTypeConfig {
    /**
     * 区分可点击和不能点击的
     */
    public static List<Integer> currentCategory = new ArrayList<>();
    /**
     * Filled separately; ids 144, 9 and 7 appear in both lists, so membership in one says nothing
     * about the other.
     */
    public static List<Integer> disClickCategory = new ArrayList<>();

    static {
        // Includes the ids returned by the dedicated delegates, such as 2, 181 and 16; a category
        // not listed here leaves DefaultItemViewDelegateImpl also matching its items.
        currentCategory.add(5);
        currentCategory.add(2);
        currentCategory.add(181);
        currentCategory.add(1);
        currentCategory.add(159);
        currentCategory.add(7);
        currentCategory.add(144);
        currentCategory.add(9);
        currentCategory.add(16);
        currentCategory.add(203);
        currentCategory.add(18);
        currentCategory.add(25);
        currentCategory.add(177);
        currentCategory.add(133);
    }

    static {
        disClickCategory.add(141); //智能光耦窗帘
        disClickCategory.add(142); //智能光耦窗帘
        disClickCategory.add(134); //ipc
        //告警
        disClickCategory.add(175);
        disClickCategory.add(144); //中控


        disClickCategory.add(161); //轨道灯控制器
        disClickCategory.add(162); //轨道灯控制桌面屏

        /*地暖与感应器*/
        disClickCategory.add(9);


        //消殡器
        disClickCategory.add(23);
        //PM2.5
        disClickCategory.add(7);
        //漏水传感器
        disClickCategory.add(17);
        //漏电传感器
        disClickCategory.add(205);

        disClickCategory.add(160); //智能灯带

        disClickCategory.add(151); // 灯梁
        disClickCategory.add(138); //灯串
        disClickCategory.add(139); //智能移动灯具

        //智能新风
        disClickCategory.add(145);
        //温湿度传感器
        disClickCategory.add(183);
        disClickCategory.add(186);  //加湿
        //甲烷传感器
        disClickCategory.add(188);

    }
}
