/*
 * Maps one measurement's BMI, muscle rate or fat rate to a drawable id: down for low, up for high,
 * and 0 when normal or out of range. The muscle and fat bands depend on the current user's gender
 * code from UserModel.
 */
package com.alrebex.healthequipment.magicmirror;

import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.model.UserModel;

import com.alrebex.healthequipment.R;

public class MagicMirrorUtils {
    /**
     * BMI has no validity check: below 18.5 is low and 24 or above is high, so 23.9 gives 0 and
     * 24.0 gives the up icon.
     */
    public static int checkWeight(MagicMirrorBean item) {
        int weightCode = 0;
        if (item.getBmi() < 18.5) {
            weightCode = R.drawable.ic_body_pressure_down;
        } else if (item.getBmi() >= 24) {
            weightCode = R.drawable.ic_body_pressure_up;
        }
        return weightCode;
    }

    /**
     * Rates outside 20 to 100 give 0 without looking up the user. Gender code 1 keeps 40 to 50 as
     * normal, and any other code keeps 49 to 59, bounds included. So 45 gives 0 for code 1 and the
     * down icon otherwise.
     */
    public static int checkSkeleton(MagicMirrorBean item) {
        int weightSkeletonCode = 0;
        if (isMuscleRateValid(item.getMuscleRate())) {
            UserBean userBean = UserModel.getInstance().getCurrentUser();
            // The current user must be non-null here.
            if (userBean.getGender() == 1) {
                if (item.getMuscleRate() < 40) {
                    weightSkeletonCode = R.drawable.ic_body_pressure_down;
                } else if (item.getMuscleRate() > 50) {
                    weightSkeletonCode = R.drawable.ic_body_pressure_up;
                }
            } else {
                if (item.getMuscleRate() < 49) {
                    weightSkeletonCode = R.drawable.ic_body_pressure_down;
                } else if (item.getMuscleRate() > 59) {
                    weightSkeletonCode = R.drawable.ic_body_pressure_up;
                }
            }
        }
        return weightSkeletonCode;
    }

    /**
     * Rates outside 5 to 70 give 0. Gender code 1 keeps 21 to 31 as normal, and other codes keep
     * 11 to 26. So 15 gives the down icon for code 1 and 0 otherwise.
     */
    public static int checkFat(MagicMirrorBean item) {
        int weightFatCode = 0;
        if (isFatRateValid(item.getFatRate())) {
            UserBean userBean = UserModel.getInstance().getCurrentUser();
            if (userBean.getGender() == 1) {
                if (item.getFatRate() < 21) {
                    weightFatCode = R.drawable.ic_body_pressure_down;
                } else if (item.getFatRate() > 31) {
                    weightFatCode = R.drawable.ic_body_pressure_up;
                }
            } else {
                if (item.getFatRate() < 11) {
                    weightFatCode = R.drawable.ic_body_pressure_down;
                } else if (item.getFatRate() > 26) {
                    weightFatCode = R.drawable.ic_body_pressure_up;
                }
            }
        }
        return weightFatCode;
    }

    public static boolean isMuscleRateValid(float muscleRate) {
        // Both bounds are inclusive, so 20.0 and 100.0 count as valid.
        return muscleRate >= 20.0f && muscleRate <= 100.0f;
    }

    public static boolean isFatRateValid(float fatRate) {
        return fatRate >= 5.0f && fatRate <= 70.0f;
    }

}
