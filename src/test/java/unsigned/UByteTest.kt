/*
 * Pins the behaviour of this package's UByte. Comparisons treat 200 as greater than 100.
 * Arithmetic gives unsigned Int results, while increment and decrement wrap within a byte. Bitwise
 * operations and conversions keep values unsigned.
 */
package unsigned

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UByteTest {
    private val max = UByte.MAX_VALUE
    private val b200 = UByte(200.toByte())
    private val b100 = UByte(100)

    @Test
    fun comparesAsUnsigned() {
        assertTrue(b200 > b100)
        assertTrue(max > UByte.MIN_VALUE)
        assertTrue(b200 < 300u)
        assertTrue(b200.compareTo(200.toUShort()) == 0)
    }

    @Test
    fun arithmeticWidensAndWraps() {
        // The sum is widened, so 255 + 1 gives 256, while 0 - 1 wraps around the whole unsigned
        // Int range.
        assertEquals(256u, max + UByte(1))
        assertEquals(UInt.MAX_VALUE, UByte.MIN_VALUE - UByte(1))
        assertEquals(20000u, b200 * b100)
        assertEquals(2u, b200 / b100)
        // 200 mod 75 is 50.
        assertEquals(UByte(50), b200.mod(UByte(75)))
        var wrap = max
        // ++ and -- stay within a byte: 255 wraps to 0 and back.
        wrap++
        assertEquals(UByte.MIN_VALUE, wrap)
        wrap--
        assertEquals(max, wrap)
    }

    @Test
    fun bitwiseOpsAndConversionsKeepNoSign() {
        assertEquals(UByte(0xF0.toByte()), UByte(0x0F).inv())
        // 200 is 11001000 and 100 is 01100100, so and gives 01000000 (0x40), or gives 11101100
        // (0xEC), xor gives 10101100 (0xAC).
        assertEquals(UByte(0x40), b200 and b100)
        assertEquals(UByte(0xEC.toByte()), b200 or b100)
        assertEquals(UByte(0xAC.toByte()), b200 xor b100)
        // 200.toByte() is -56 as a signed byte, yet widening yields 200, so conversions don't
        // sign-extend.
        assertEquals(200.toShort(), b200.toShort())
        assertEquals(200L, b200.toLong())
        assertEquals(200u, b200.toUInt())
        assertEquals(200.toUShort(), b200.toUShort())
        assertEquals(200uL, b200.toULong())
        assertEquals("200", b200.toString())
        assertEquals(100u..200u, b100..b200)
    }
}
