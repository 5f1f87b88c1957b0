/*
 * Turns a device's model string into bundled JSON configs (control, warning, trigger) and uses the
 * control config to convert between named properties and the raw integers in devicePropList.
 * readProperty and writeProperty look up a property's entry in the control JSON. An entry with a
 * "bit" block lives in a bit range of another function's property and goes through getBit or
 * writeBit; other entries map one to one. getResult turns raw values into display names, and
 * getBriefStatus and tempUnit build UI text on readProperty. writeProperty either sends the value
 * through deviceService or, in demo mode, stores it in devicePropList.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zalmevik.hismartsdk.R
import com.zalmevik.hismartsdk.deviceService
import com.zalmevik.hismartsdk.hisensecloud.getFileText
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean
import org.json.JSONObject

/**
 * Each config text is read through getFileText only on first access and then kept for the life of
 * the process.
 */
val Juhaolian_control by lazy {
    getFileText("config/config-inland.json")
}

val Smart_1_000_control by lazy {
    getFileText("config/smart-1/000/control.json")
}

val Smart_1_000_warning by lazy {
    getFileText("config/smart-1/000/warning.json")
}

val Smart_1_001_control by lazy {
    getFileText("config/smart-1/001/control.json")
}

val Smart_1_001_warning by lazy {
    getFileText("config/smart-1/001/warning.json")
}

val Smart_1_010_control by lazy {
    getFileText("config/smart-1/010/control.json")
}

val Smart_1_010_warning by lazy {
    getFileText("config/smart-1/010/warning.json")
}

val Smart_1_011_control by lazy {
    getFileText("config/smart-1/011/control.json")
}

val Smart_1_011_warning by lazy {
    getFileText("config/smart-1/011/warning.json")
}

val Smart_1_100_control by lazy {
    getFileText("config/smart-1/100/control.json")
}

val Smart_1_100_warning by lazy {
    getFileText("config/smart-1/100/warning.json")
}

val Smart_1_101_control by lazy {
    getFileText("config/smart-1/101/control.json")
}

val Smart_1_101_warning by lazy {
    getFileText("config/smart-1/101/warning.json")
}

val Smart_1_110_control by lazy {
    getFileText("config/smart-1/110/control.json")
}

val Smart_1_110_warning by lazy {
    getFileText("config/smart-1/110/warning.json")
}

val Smart_1_111_control by lazy {
    getFileText("config/smart-1/111/control.json")
}

val Smart_1_111_warning by lazy {
    getFileText("config/smart-1/111/warning.json")
}

/**
 * Trigger files are per model family, not per model, so getConfigTrigger picks them by substring
 * rather than exact match.
 */
val Smart_1_trigger by lazy {
    getFileText("config/smart-1/trigger.json")
}

val Smart_56_trigger by lazy {
    getFileText("config/smart-56/trigger.json")
}

val Smart_21_trigger by lazy {
    getFileText("config/smart-21/trigger.json")
}

val Smart_21_00_control by lazy {
    getFileText("config/smart-21/00/control.json")
}

val Smart_21_01_control by lazy {
    getFileText("config/smart-21/01/control.json")
}

val Smart_21_00_warning by lazy {
    getFileText("config/smart-21/00/warning.json")
}

val Smart_21_01_warning by lazy {
    getFileText("config/smart-21/01/warning.json")
}

val Smart_56_0_control by lazy {
    getFileText("config/smart-56/0/control.json")
}

val Smart_56_1_control by lazy {
    getFileText("config/smart-56/1/control.json")
}

val Smart_56_0_warning by lazy {
    getFileText("config/smart-56/0/warning.json")
}

val Smart_56_1_warning by lazy {
    getFileText("config/smart-56/1/warning.json")
}

/**
 * True only for a "Dehumidifier" whose property named by the "e_waterfull" warning entry currently
 * holds 1; any other device type gives false even when that property is set.
 */
fun DeviceBean.isWaterFull(): Boolean {
    var result: Boolean = false
    var json = getConfigWarning(devModel)
    json?.let {
        val warnings = mutableListOf<Warning>()
        // The warning file must be a JSON array; each element is turned into a Warning by Gson
        // before the search by name.
        val jsonParser = JsonParser().parse(it)
        val jsonArray = jsonParser.asJsonArray
        for (jsonElement in jsonArray) {
            warnings.add(Gson().fromJson(jsonElement, Warning::class.java))
        }
        val e_waterfull = warnings.firstOrNull { it.name == "e_waterfull" }
        result =
            devTypeName == "Dehumidifier" && devicePropList[e_waterfull?.property] == 1
    }
    return result
}

/**
 * Matches devModel exactly, so a model string not listed, including a differently cased one, falls
 * to the Smart-56-1 control config.
 */
fun DeviceBean.getConfigControl(): String? {
    return when (devModel) {
        "test1111" -> {
            Juhaolian_control
        }
        "Smart-1-001-dev" -> {
            Smart_1_001_control
        }
        "Smart-1-010-dev" -> {
            Smart_1_010_control
        }
        "Smart-1-011-dev" -> {
            Smart_1_011_control
        }
        "Smart-1-100-dev" -> {
            Smart_1_100_control
        }
        "Smart-1-101-dev" -> {
            Smart_1_101_control
        }
        "Smart-1-110-dev" -> {
            Smart_1_110_control
        }
        "Smart-1-111-dev" -> {
            Smart_1_111_control
        }
        "Smart-21-00-dev" -> {
            Smart_21_00_control
        }
        "Smart-21-01-dev" -> {
            Smart_21_01_control
        }
        "Smart-56-0-dev" -> {
            Smart_56_0_control
        }
        "Smart-56-1-dev" -> {
            Smart_56_1_control
        }
        else -> {
            Smart_56_1_control
        }
    }
}

fun DeviceBean.getConfigWarning(): String? {
    return getConfigWarning(devModel)
}

fun DeviceBean.getConfigTrigger(): JSONObject {
    return getConfigTrigger(devModel)
}

/**
 * Uses contains, so the order of checks decides the result: "Smart-56-0-dev" fails "Smart-1",
 * matches "Smart-56" and gets the Smart-56 trigger. A model matching none gets the Smart-21
 * trigger. JSONObject throws if the file is not a JSON object.
 */
private fun getConfigTrigger(devModel: String): JSONObject {
    return if (devModel.contains("Smart-1")) {
        JSONObject(Smart_1_trigger)
    } else if (devModel.contains("Smart-56")) {
        JSONObject(Smart_56_trigger)
    } else if (devModel.contains("Smart-21")) {
        JSONObject(Smart_21_trigger)
    } else {
        JSONObject(Smart_21_trigger)
    }
}

/**
 * Uses the same model keys and fallback as getConfigControl, except that "test1111" gets the
 * Smart-1-000 warning file.
 */
private fun getConfigWarning(devModel: String): String? {
    return when (devModel) {
        "test1111" -> {
            Smart_1_000_warning
        }
        "Smart-1-001-dev" -> {
            Smart_1_001_warning
        }
        "Smart-1-010-dev" -> {
            Smart_1_010_warning
        }
        "Smart-1-011-dev" -> {
            Smart_1_011_warning
        }
        "Smart-1-100-dev" -> {
            Smart_1_100_warning
        }
        "Smart-1-101-dev" -> {
            Smart_1_101_warning
        }
        "Smart-1-110-dev" -> {
            Smart_1_110_warning
        }
        "Smart-1-111-dev" -> {
            Smart_1_111_warning
        }
        "Smart-21-00-dev" -> {
            Smart_21_00_warning
        }
        "Smart-21-01-dev" -> {
            Smart_21_01_warning
        }
        "Smart-56-0-dev" -> {
            Smart_56_0_warning
        }
        "Smart-56-1-dev" -> {
            Smart_56_1_warning
        }
        else -> {
            Smart_56_1_warning
        }
    }
}

/**
 * Parses the control config on every call and throws JSONException if the property has no entry. A
 * bit-packed entry names a "function" entry whose "property" holds the raw integer. getBit cuts
 * out its bits, and getResult maps them to a name.
 */
fun DeviceBean.readProperty(property: String): String {
    var control = getConfigControl()
    var json = JSONObject(control)
    val jsonObjectProp = json.getJSONObject(property)
    var result: String
    if (jsonObjectProp.has("bit")) {
        val jsonObjectBit = jsonObjectProp.getJSONObject("bit")
        val function = jsonObjectBit.getString("function")
        val bitIndex = jsonObjectBit.getInt("bitIndex")
        val bitNumber = jsonObjectBit.getInt("bitNumber")

        val realProperty = json.getJSONObject(function).getString("property")
        // A missing raw value reads as 0; a value that is not an Int throws ClassCastException.
        val propertyValue = (devicePropList[realProperty] ?: 0) as Int
        val data = getBit(bitIndex, bitNumber, propertyValue)
        result = getResult(jsonObjectProp, data)

    } else {
        val realProperty = jsonObjectProp.getString("property")
        // No default here, so a missing value reaches getResult as null.
        val propertyValue = devicePropList[realProperty]
        result = getResult(jsonObjectProp, propertyValue)
    }

    return result
}

// Looks up the string resource with this name; empty if there is none
fun String.toMultiLanguage(context: Context): String {
    return try {
        // The receiver must equal an R.string field name exactly; a missing field throws
        // NoSuchFieldException, which the catch turns into "".
        var field = R.string::class.java.getField(this)
        field.setAccessible(true)
        var source = field.getInt(null)
        println("source = ${context.getString(source)}")
        val string = context.getString(source)
        string
    } catch (e: Exception) {
        ""
    }
}

/**
 * Picks the first table the entry has. With "attributes", raw 2 looks up key "value_2" and returns
 * its "name", throwing JSONException if that key is absent. With "options", it searches for a
 * matching "value". With neither, the raw value is returned as text.
 */
private fun getResult(jsonObjectProp: JSONObject, value: Any?): String {
    var result = "-1"
    if (jsonObjectProp.has("attributes")) {
        val attributes = jsonObjectProp.getJSONObject("attributes")
        result = attributes.getJSONObject("value_$value").getString("name")
    } else if (jsonObjectProp.has("options")) {
        val options = jsonObjectProp.getJSONArray("options")
        // Only an Int value can match; with duplicate option values the last match wins, and no
        // match leaves "-1".
        for (optionIndex in 0 until (options.length() ?: 0)) {
            val option = options.getJSONObject(optionIndex)
            val optionValue = option.getInt("value")
            if (value is Int) {
                if (optionValue == value) {
                    result = option.getString("name")
                }
            }
        }
    } else {
        // A null value gives the text "null".
        result = value.toString()
    }
    return result
}

/**
 * Does the reverse of readProperty: value is a display name for bit-packed entries and a decimal
 * number otherwise. The callback receives the value string as passed in, not the raw integer
 * written.
 */
fun DeviceBean.writeProperty(
    property: String,
    value: String,
    isDemo: Boolean = false,
    callback: (Callback<String>.() -> Unit)
) {
    val cb = Callback.create<String>(callback)
    var control = getConfigControl()
    var json = JSONObject(control)
    val jsonObjectProp = json.getJSONObject(property)
    val realProperty: String
    val propertyValue: Int
    if (jsonObjectProp.has("bit")) {
        val jsonObjectBit = jsonObjectProp.getJSONObject("bit")
        val function = jsonObjectBit.getString("function")
        val bitIndex = jsonObjectBit.getInt("bitIndex")
        val bitNumber = jsonObjectBit.getInt("bitNumber")

        realProperty = json.getJSONObject(function).getString("property")
        // If the target property has no current value, the method returns without calling either
        // callback.
        val propertyOldValue = devicePropList[realProperty] ?: return
        var inputValue = 0
        // inputValue stays 0 when the entry has no attributes or no attribute name equals value.
        if (jsonObjectProp.has("attributes")) {
            val attributes = jsonObjectProp.getJSONObject("attributes")
            attributes.keys().forEach {
                val key = attributes.getJSONObject(it)
                if (key.getString("name") == value) {
                    inputValue = key.getInt("value")
                }
            }
        }
        // writeBit clears the range and then adds inputValue shifted into place, so the attribute
        // value has to fit within bitNumber bits to leave neighbouring bits alone.
        propertyValue = writeBit(bitIndex, bitNumber, propertyOldValue as Int, inputValue)

    } else {
        realProperty = jsonObjectProp.getString("property")
        // Throws NumberFormatException if value is not a plain integer.
        propertyValue = value.toInt()
    }

    if (!isDemo) {
        deviceService.sendControlProps(
            wifiId, devId,
            mutableMapOf(realProperty to propertyValue.toString().toLong())
        ) {
            success { cb.onSuccess?.invoke(value) }
            failure { cb.onFailure?.invoke(it) }
        }
    } else {
        // Demo mode only changes the local property map and reports success at once, with no
        // device call.
        devicePropList[realProperty] = propertyValue
        cb.onSuccess?.invoke(value)
    }

}

// Replaces the num bits of value starting at bit start with bit
fun writeBit(start: Int, num: Int, value: Int, bit: Int): Int {
    // The mask gets num ones; num 0 gives the same mask as 1. Example: start 2, num 3, value 255,
    // bit 2: mask 7 becomes 28 when shifted, 255 with those bits cleared is 227, adding 2 shl 2 =
    // 8 gives 235.
    var mask = 1
    for (i in 1 until num) {
        mask = (mask shl 1) + 1
    }
    return ((mask shl start).inv() and value) + (bit shl start)
}

// Replaces num + 1 bits from start - 1 with bit followed by a set enable bit
fun writeBitWithEnableBit(start: Int, num: Int, value: Int, bit: Int): Int {
    var mask = 1
    for (i in 1..num) {
        mask = (mask shl 1) + 1
    }

    // Infix shl binds looser than + and -, so this is mask shl (start-1) and ((bit shl 1)+1) shl
    // (start-1). Example: start 3, num 2, value 0, bit 3: mask 7 becomes 28 when shifted, and 7
    // shl 2 is also 28, so bit 2 holds the enable flag and bits 3-4 hold 3.
    return ((mask shl start - 1).inv() and value) + ((bit shl 1) + 1 shl start - 1)
}

// Reads the num bits of value starting at bit start
fun getBit(start: Int, num: Int, value: Int): Int {
    // For start 31, start+num would reach 32, and JVM shift counts use only the low 5 bits, so the
    // top bit is returned directly. Otherwise it subtracts the bits above the range: value 235,
    // start 2, num 3 gives 58 minus 56, which is 2.
    return if (start == 31) {
        value ushr start
    } else {
        return (value ushr start) - ((value ushr (start + num)) shl num)
    }
}

/**
 * Returns the display name that readProperty finds for "temperature_measure"; tempUnit matches it
 * against "fahrenheit" and "centigrade".
 */
fun DeviceBean.getTemperatureMode(): String {
    return readProperty(property = "temperature_measure")
}

/**
 * Builds a one-line summary for the two device types it knows and throws IllegalArgumentException
 * for any other devTypeName.
 */
fun DeviceBean.getBriefStatus(context: Context): String {
    var actualTemperature: String? = null
    var automaticTemperature: String? = null
    var windSpeed: String? = null
    var mode: String? = null
    var humidity: String? = null

    return when (this.devTypeName) {
        "智能空调" -> {
            actualTemperature = readProperty(property = "temp_in")
            var actualFloatTemperature: Float = actualTemperature.toFloat()
            // temp_in must read back as a number or toFloat throws; a reading of 125 is shown as
            // 25.0.
            if (actualFloatTemperature > 100) {
                actualFloatTemperature = actualFloatTemperature.minus(100)
            }
            automaticTemperature = readProperty(property = "temperature")
            mode = readProperty(property = "mode")
            windSpeed = readProperty(property = "wind_speed")

            // "-1" means getResult found no option for the speed, so the speed part is left out
            // instead of showing "-1".
            windSpeed = if ("-1" == windSpeed) "" else "/ $windSpeed"
            "${context.getString(R.string.actual_temperature)} ${actualFloatTemperature}°C/" +
                    " ${context.getString(R.string.auto_temperature)} ${automaticTemperature}°C/" +
                    " $mode $windSpeed"
        }
        "Dehumidifier" -> {
            humidity = readProperty(property = "humidity")
            mode = readProperty(property = "mode")
            windSpeed = readProperty(property = "wind_speed")
            "${context.getString(R.string.humidity)} ${humidity.formatHum} / $mode / $windSpeed"
        }
        else -> throw IllegalArgumentException()
    }
}

/**
 * Appends a percent sign: "55" becomes "55%".
 */
val String.formatHum: String
    get() = "$this%"

/**
 * Any value other than the two known names, including "-1" from getResult, shows as Fahrenheit.
 */
val DeviceBean.tempUnit: String
    get() = when (getTemperatureMode()) {
        "fahrenheit" -> "°F"
        "centigrade" -> "°C"
        else -> "°F"
    }
