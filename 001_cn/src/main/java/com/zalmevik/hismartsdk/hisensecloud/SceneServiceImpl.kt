/*
 * Implements ISceneService as a singleton that turns each scene operation into one request through
 * the http builder, with a UrlInternal endpoint and parameters. Each method wraps the caller's
 * configuration lambda with Callback.create, then passes the request's success and fail results to
 * its optional onSuccess and onFailure listeners, skipping any that are null. Saving serializes
 * the whole SceneBean, listing sets post to false, and the other four calls send only the scene
 * id.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.hisensecloud.utils.http.http
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.scene.ISceneService
import com.zalmevik.hismartsdk.service.scene.bean.SceneBean
import org.json.JSONObject

object SceneServiceImpl : ISceneService {

    override fun savaScene(scene: SceneBean, callback: (Callback<String>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.SAVE_SCENE
            // Gson writes the bean's fields as JSON text, and JSONObject reparses it so the
            // builder receives a JSON body.
            paramsJson = JSONObject(Gson().toJson(scene))
            success {
                // The new id is read from response.sceneId; optInt gives 0 when that key is absent
                // or not numeric, so success then reports "0", while a missing "response" object
                // makes getJSONObject throw.
                cb.onSuccess?.invoke(JSONObject(it).getJSONObject("response").optInt("sceneId").toString())
            }
            fail{
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun getSceneList(callback: (Callback<List<SceneBean>>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.GET_SCENE_LIST
            post = false
            success {
                // The response is only parsed when a success listener is registered
                cb.onSuccess?.let { onSuccess ->
                    val dateStr = JSONObject(it).getJSONObject("response").getJSONArray("sceneList").toString()
                    // The anonymous TypeToken subclass keeps the generic List<SceneBean> type so
                    // Gson builds SceneBean elements instead of maps.
                    onSuccess( Gson().fromJson(dateStr, object : TypeToken<List<SceneBean>>() {}.type))
                }
            }
            fail{
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun deleteScene(sceneId: String, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.DELETE_SCENE
            // The id is sent through paramsMap rather than paramsJson; exeScene, openScene and
            // closeScene build the same single-entry map.
            paramsMap = hashMapOf("sceneId" to sceneId)
            success{
                // Success carries no data, so the response body is not read.
                cb.onSuccess?.invoke(Unit)
            }
            fail{
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun exeScene(sceneId: String, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.EXE_SCENE
            paramsMap = hashMapOf("sceneId" to sceneId)
            success{
                cb.onSuccess?.invoke(Unit)
            }
            fail{
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun openScene(sceneId: String, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.OPEN_SCENE
            paramsMap = hashMapOf("sceneId" to sceneId)
            success{
                cb.onSuccess?.invoke(Unit)
            }
            fail{
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun closeScene(sceneId: String, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.CLOSE_SCENE
            paramsMap = hashMapOf("sceneId" to sceneId)
            success{
                cb.onSuccess?.invoke(Unit)
            }
            fail{
                cb.onFailure?.invoke(it)
            }
        }
    }
}
