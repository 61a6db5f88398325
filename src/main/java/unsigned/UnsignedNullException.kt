package unsigned

/**
 * An open NullPointerException subtype, created with or without a message.
 */
public open class UnsignedNullException : NullPointerException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
}
