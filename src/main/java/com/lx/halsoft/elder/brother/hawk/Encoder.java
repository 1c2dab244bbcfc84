/*
 * Converts values to bytes and back, with a DataInfo guiding the decode.
 */
package com.lx.halsoft.elder.brother.hawk;

interface Encoder {

    <T> byte[] encode(T value);

    <T> T decode(byte[] bytes, DataInfo dataInfo) throws Exception;

}
