/*
 * Both functions accept any value and always throw UnsupportedOperationException.
 */
package stubs

public fun callPrivately(value: Any) {
    throw UnsupportedOperationException("This function can only be used privately")
}

public fun invokePrivately(value: Any) {
    throw UnsupportedOperationException("This function can only be used privately")
}
