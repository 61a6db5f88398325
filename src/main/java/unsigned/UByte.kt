package unsigned

import kotlin.jvm.JvmInline
import kotlin.SinceKotlin

import kotlin.ranges.UIntRange
import kotlin.ranges.until

/**
 * A regular `byte` value, considered as an unsigned value.
 */
@SinceKotlin("1.5")
@Suppress("NOTHING_TO_INLINE", "NON_SUSPEND_SUSPENSION_POINT")
@JvmInline
public value class UByte @PublishedApi internal constructor(@PublishedApi internal val data: Byte) : Comparable<UByte> {

    // region Comparison

    public override operator fun compareTo(other: UByte): Int = this.toInt().compareTo(other.toInt())

    /**
     * Both values widen to Int without sign extension, so 0..65535 compare in unsigned order.
     */
    public inline operator fun compareTo(other: UShort): Int = this.toInt().compareTo(other.toInt())

    /**
     * Widening to UInt first keeps the comparison unsigned.
     */
    public inline operator fun compareTo(other: UInt): Int = this.toUInt().compareTo(other)

    public inline operator fun compareTo(other: ULong): Int = this.toULong().compareTo(other)

    // endregion

    // region Arithmetic operations

    public inline operator fun plus(other: UByte): UInt = this.toUInt() + other.toUInt()

    /**
     * The result is UInt, so 255u + 1u gives 256u instead of wrapping at byte width.
     */
    public inline operator fun plus(other: UShort): UInt = this.toUInt() + other.toUInt()

    public inline operator fun plus(other: UInt): UInt = this.toUInt() + other

    public inline operator fun plus(other: ULong): ULong = this.toULong() + other

    /**
     * The result does not go negative: 0u - 1u wraps to UInt.MAX_VALUE.
     */
    public inline operator fun minus(other: UByte): UInt = this.toUInt() - other.toUInt()

    public inline operator fun minus(other: UShort): UInt = this.toUInt() - other.toUInt()

    public inline operator fun minus(other: UInt): UInt = this.toUInt() - other

    public inline operator fun minus(other: ULong): ULong = this.toULong() - other

    public inline operator fun times(other: UByte): UInt = this.toUInt() * other.toUInt()

    public inline operator fun times(other: UShort): UInt = this.toUInt() * other.toUInt()

    public inline operator fun times(other: UInt): UInt = this.toUInt() * other

    public inline operator fun times(other: ULong): ULong = this.toULong() * other

    public inline operator fun div(other: UByte): UInt = this.toUInt() / other.toUInt()

    public inline operator fun div(other: UShort): UInt = this.toUInt() / other.toUInt()

    public inline operator fun div(other: UInt): UInt = this.toUInt() / other

    public inline operator fun div(other: ULong): ULong = this.toULong() / other

    public inline operator fun rem(other: UByte): UInt = this.toUInt() % other.toUInt()

    public inline operator fun rem(other: UShort): UInt = this.toUInt() % other.toUInt()

    public inline operator fun rem(other: UInt): UInt = this.toUInt() % other

    public inline operator fun rem(other: ULong): ULong = this.toULong() % other

    // For unsigned values floor division equals plain division
    public inline fun floorDiv(other: UByte): UInt = div(other)

    public inline fun floorDiv(other: UShort): UInt = div(other)

    public inline fun floorDiv(other: UInt): UInt = div(other)

    public inline fun floorDiv(other: ULong): ULong = div(other)

    // For unsigned values the modulo equals the remainder
    public inline fun mod(other: UByte): UByte = UByte(rem(other).toByte())

    /**
     * The remainder is below this value, which is at most 255, so the narrowing is lossless.
     */
    public inline fun mod(other: UShort): UShort = rem(other).toUShort()

    public inline fun mod(other: UInt): UInt = rem(other)

    public inline fun mod(other: ULong): ULong = rem(other)

    // endregion

    public inline fun toInt(): Int = data.toInt().and(0xFF)


    /**
     * This wraps at byte width: 255u becomes 0u, and 127u becomes 128u.
     */
    public inline operator fun inc(): UByte = UByte(data.inc())


    /**
     * This wraps at byte width: 0u becomes 255u.
     */
    public inline operator fun dec(): UByte = UByte(data.dec())

    // region Ranges

    public inline operator fun rangeTo(other: UByte): UIntRange = UIntRange(this.toUInt(), other.toUInt())

    /**
     * The range is empty when other is not greater than this value.
     */
    @SinceKotlin("1.7")
    @ExperimentalStdlibApi
    public inline operator fun rangeUntil(other: UByte): UIntRange = this.toUInt() until other.toUInt()

    // endregion

    // region Bitwise operations

    public inline infix fun and(other: UByte): UByte = UByte((this.toInt() and other.toInt()).toByte())

    public inline infix fun or(other: UByte): UByte = UByte((this.toInt() or other.toInt()).toByte())

    public inline infix fun xor(other: UByte): UByte = UByte((this.toInt() xor other.toInt()).toByte())

    /**
     * inv sets the bits above bit 7, and toByte drops them again, so 0x0F becomes 0xF0.
     */
    public inline fun inv(): UByte = UByte(this.toInt().inv().toByte())

    // endregion

    // region Conversions

    public inline fun toByte(): Byte = data

    /**
     * Without the mask, 200u would become the Short -56.
     */
    public inline fun toShort(): Short = (data.toInt() and 0xFF).toShort()

    public inline fun toLong(): Long = data.toLong() and 0xFF

    public inline fun toUByte(): UByte = this

    public inline fun toUShort(): UShort = (data.toInt() and 0xFF).toUShort()

    public inline fun toUInt(): UInt = (data.toInt() and 0xFF).toUInt()

    public inline fun toULong(): ULong = (data.toLong() and 0xFF).toULong()

    public inline fun toFloat(): Float = this.toInt().toFloat()

    public inline fun toDouble(): Double = this.toInt().toDouble()

    // endregion

    /**
     * Returns a string representation of this [UByte] value.
     */

    public override fun toString(): String = this.toInt().toString()

    /** Static properties and functions */
    public companion object {
        /**
         * A constant holding the minimum value an instance of UByte can have.
         */
        public val MIN_VALUE: UByte = UByte(0)

        /**
         * A constant holding the maximum value an instance of UByte can have.
         */
        public val MAX_VALUE: UByte = UByte(-1)

        /**
         * The number of bytes used to represent an instance of UByte in a binary form.
         */
        public const val SIZE_BYTES: Int = 1

        /**
         * The number of bits used to represent an instance of UByte in a binary form.
         */
        public const val SIZE_BITS: Int = 8
    }
}
