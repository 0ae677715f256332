package unnamed

import android.os.Build
import java.util.Calendar

object AppUtils2 {
    
    /**
     * Returns start of day in milliseconds (00:00:00.000)
     */
    fun getStartOfDayMillis(calendar: Calendar): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = calendar.timeInMillis
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val result = cal.timeInMillis
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
    
    /**
     * Saves the value under the given key.
     * 
     * @param value The value to save
     * @param key The key identifier for the value
     */
    fun saveValue(value: String, key: String) {
        Prefs.putString(key, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    
    /**
     * Saves the value under the default key unless another key is given.
     * 
     * @param value The value to save
     */
    fun saveValueOrDefault(value: String, key: String = StringDecoder.decode("")) {
        saveValue(value, key)
        
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
