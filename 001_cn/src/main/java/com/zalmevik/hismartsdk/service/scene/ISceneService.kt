/*
 * Scene operations in callback style: listing, saving, deleting, executing, opening and closing
 * scenes. Each method hands its outcome to a supplied function that receives a Callback.
 */
package com.zalmevik.hismartsdk.service.scene

import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.scene.bean.SceneBean

interface ISceneService {

    fun getSceneList(callback: (Callback<List<SceneBean>>) -> Unit)

    /**
     * Unlike the delete, execute, open and close calls, the result passed back here carries a
     * String rather than Unit.
     */
    fun savaScene(scene: SceneBean, callback: (Callback<String>) -> Unit)

    fun deleteScene(sceneId: String, callback: (Callback<Unit>) -> Unit)

    fun exeScene(sceneId: String, callback: (Callback<Unit>) -> Unit)

    fun openScene(sceneId: String, callback: (Callback<Unit>) -> Unit)

    fun closeScene(sceneId: String, callback: (Callback<Unit>) -> Unit)
}
