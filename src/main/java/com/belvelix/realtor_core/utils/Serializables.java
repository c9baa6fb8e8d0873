package com.belvelix.realtor_core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Helper class/operations for serializables
 *
 */
public class Serializables {

    /**
     * Deep copy made by serializing to memory and reading back; every object reachable from
     * original must be Serializable, or a NotSerializableException is raised and wrapped.
     */
    public static <O extends Serializable> O clone(O original) {
        try {
            // using an in-memory byte array as the buffer
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // now writing the object in the ByteArrayOutputStream
            ObjectOutputStream objectOut = new ObjectOutputStream(outputStream);
            objectOut.writeObject(original);
            objectOut.flush();
            // The stream is closed before the bytes are read, so the serialized form is complete.
            objectOut.close();

            // reading object from buffer
            ObjectInputStream objectInput = new ObjectInputStream(new ByteArrayInputStream(outputStream.toByteArray()));
            O copy = (O)objectInput.readObject();
            return copy;

        } catch (IOException|ClassNotFoundException ioe) {
            // Checked failures are rethrown unchecked, so callers do not need to declare them.
            throw new RuntimeException(ioe);
        }
    }

}
