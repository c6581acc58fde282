package app.popup.data.faker.user

import android.content.Context
import app.cache.monitor.AppManager
import app.crypt.strings.codec.core.StringDecoder
import app.log.core.Log2
import app.ui.fragment2.JsonHelper
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import com.vellafen.popup.ui.entity.FakerUserEntity
import com.vellafen.popup.ui.entity.FakerUserItem
import com.vellafen.popup.ui.entity.UserJsonEntity
import com.vellafen.popup.ui.entity.UserJsonEntityItem
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.random.Random

/**
 * Turns a bundled JSON resource into a list of display entries. loadFakerUser reads and parses the
 * raw resource, then passes the parsed list to buildFakerUsers. When there are more than 35
 * entries, buildFakerUsers samples 35 of them, rewrites each head-image string using a value from
 * AppManager, and attaches a time-based ID and a random amount. If parsing throws or yields an
 * empty list, the caller gets a default entity holding one blank placeholder item.
 */
object FakerUserLoader {
    
    fun loadFakerUser(context: Context): FakerUserEntity {
        val gson = JsonHelper.gson
        // This single-placeholder entity is what gets returned unless parsing succeeds with a
        // non-empty list.
        var fakerUserEntity: FakerUserEntity = FakerUserEntity(rewardList = mutableListOf(FakerUserItem("", "", 0L, 0.0f)))
        val randomList = mutableListOf<FakerUserItem>()
        try {
            val jsonContent = readRawResource(context, R.raw.ara)
            val bean = gson.fromJson(jsonContent, UserJsonEntity::class.java)
            if (bean.isEmpty()) {
                getLogger().fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 29))
                return fakerUserEntity
            }
            randomList.addAll(buildFakerUsers(bean))
            // With 35 or fewer parsed entries, buildFakerUsers returns nothing, so rewardList ends
            // up empty rather than keeping the placeholder.
            fakerUserEntity.rewardList = randomList
            return fakerUserEntity
        } catch (e: Exception) {
            getLogger().debugMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 49) + e)
            e.printStackTrace()
        }
        return fakerUserEntity
    }


    private fun getLogger(): Log2.TagLogger {
        return Log2.getTagLogger(StringDecoder.decodeAndDecrypt(byteArrayOf(), 208))
    }

    /**
     * require throws IllegalArgumentException when count exceeds the list size. Shuffling a copy
     * and taking the first count picks distinct positions, so a 50-item list with count 35 yields
     * 35 different entries.
     */
    fun <T> takeRandom(list: List<T>, count: Int): List<T> {
        require(list.size >= count) { NativeStringDecoder.decodeString(byteArrayOf(), 137) }
        return list.shuffled(Random.Default)
            .take(count)
    }

    fun readRawResource(context: Context, resId: Int): String {
        val inputStream: InputStream = context.resources.openRawResource(resId)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        getLogger().fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 64) + stringBuilder)
        reader.close()
        return stringBuilder.toString()
    }

    //保留第 1、2、4 组，第 3 组换成 replacement
    fun replaceMatches(input: String, replacement: String): String {
        val pattern = Regex(NativeStringDecoder.decodeString(byteArrayOf(), 249))
        // Each group value is nullable, so a group that did not take part in the match is
        // concatenated as the text "null".
        return pattern.replace(input) { matchResult ->
            val firstGroup = matchResult.groups[1]?.value
            val secondGroup = matchResult.groups[2]?.value
            firstGroup + secondGroup + replacement + matchResult.groups[4]?.value
        }
    }

    fun randomFloat(start: Float, end: Float): Float {
        // Maps nextFloat's [0,1) onto [start,end). For example, start 0.1, end 2.0 and a draw of
        // 0.5 give 1.05.
        return (end - start) * Random.nextFloat() + start
    }

    private fun buildFakerUsers(bean: UserJsonEntity): List<FakerUserItem> {
        // Fetched once and reused as the replacement text for every entry.
        val stringBuilder = AppManager.currentInfo().resolveValue("")//替换图片文本
        getLogger().fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 235) + stringBuilder)
        val fakerUserList = mutableListOf<FakerUserItem>()
        // Output is produced only above 35 entries; exactly 35 gives an empty list.
        if (bean.size > 35) {
            getLogger().fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 69))
            //取出随机用户个数
            val takeRandom = takeRandom(bean, 35)
            for((index, item) in takeRandom.withIndex()) {
                getLogger().fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 7))
                val userItem: UserJsonEntityItem = item
                val abc = index
                val replaced = replaceMatches(userItem.headImg, stringBuilder)
                getLogger().fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 186) + replaced)
                // The clock is re-read on each iteration, and nextInt's upper bound is exclusive,
                // so the offset is 2000–3999 times the index. Index 0 gives the current time;
                // index 3 with a draw of 2500 gives now minus 7500.
                val fakeID = System.currentTimeMillis() -
                        Random.Default.nextInt(2000, 4000) * abc
                // Amount falls in [0.1, 2.0).
                val fakeAmount = randomFloat(0.1f, 2.0f)
                fakerUserList.add(FakerUserItem(replaced, userItem.nickName, fakeID, fakeAmount))
            }
        }
        return fakerUserList
    }

}
