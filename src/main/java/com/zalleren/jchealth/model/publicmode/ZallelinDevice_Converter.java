package com.zalleren.jchealth.model.publicmode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于转换数据库里的数据: a bound device keeps its ZallelinDevice (the device model) as the bytes
 * of its Java serialization, so the subclass (Device1911, Device1963YH, ...) comes back on load.
 */
public class ZallelinDevice_Converter implements PropertyConverter<ZallelinDevice, byte[]> {
    @Override
    public ZallelinDevice convertToEntityProperty(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (ZallelinDevice) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] convertToDatabaseValue(ZallelinDevice device) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(device);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bytes.toByteArray();
    }
}
