package exceptions

import filesystem.FileExceptions
import java.io.File
import java.io.IOException

/**
 * IOException whose constructors either build the message from two files or put a fixed
 * out-of-space prefix before the given text.
 */
class OutOfSpaceException : IOException {
    constructor(file: File, e: File?, message: String?) : super(FileExceptions.constructMessage(file, e, message)) {}
    constructor(e: RuntimeException?) : super("CodedOutputStream was writing to a flat byte array and ran out of space.", e)
    constructor(message: String?, e: IndexOutOfBoundsException?) : super("CodedOutputStream was writing to a flat byte array and ran out of space.: " + message, e)
    // Only index 1 adds the out-of-space prefix; any other value keeps the message as given
    constructor(message: String?, index: Int) : super(if (index != 1) message else "CodedOutputStream was writing to a flat byte array and ran out of space.: $message") {}
}
