/*
 * Checks which values ClockConfig.loadConfig takes from XML wrapped in a root element, and which
 * it leaves as they were.
 */
package com.norvobex.watchface.entity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClockConfigTest {
    private fun load(config: ClockConfig, body: String) {
        config.loadConfig("<?xml version=\"1.0\" encoding=\"utf-8\"?><root>$body</root>".byteInputStream())
    }

    @Test
    fun tagsAfterDialConfFillFieldsOfTheSameName() {
        val config = ClockConfig("clock", true)
        // Preset so the test can tell a rejected value from one that was applied.
        config.next_id = 7
        config.signal_y = 5
        load(config, """
            <id>ignored</id>
            <DialConf>
                <name>表盘</name>
                <signal_x>12</signal_x>
                <next_id>1.5</next_id>
                <signal_y> 4</signal_y>
                <no_such_field>1</no_such_field>
                <fromAssets>false</fromAssets>
                <show_signal>1</show_signal>
                <show_weather>01</show_weather>
                <dialtype>2</dialtype>
            </DialConf>
            """)

        // id came before DialConf, so it stays empty; only tags inside DialConf are read.
        assertEquals("", config.id)
        assertEquals("表盘", config.name)
        assertEquals(12, config.signal_x)
        // 1.5 doesn't parse as an Int, so the preset 7 stays; the unknown tag is skipped without
        // error.
        assertEquals(7, config.next_id)
        // The leading space makes " 4" fail to parse as well, so 5 stays.
        assertEquals(5, config.signal_y)
        // The XML's false does not overwrite fromAssets.
        assertTrue(config.fromAssets)
        assertTrue(config.showSignal())
        // 01 doesn't turn weather on, although 1 turns the signal on.
        assertFalse(config.showWeather())
        // dialtype 2 enables both the digital and the pointer display.
        assertTrue(config.isDigitalSupport() && config.isPointerSupport())
    }
}
