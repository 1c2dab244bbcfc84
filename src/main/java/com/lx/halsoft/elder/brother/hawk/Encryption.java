/*
 * Turns bytes into a string and back, with init and reset hooks that report success.
 */
package com.lx.halsoft.elder.brother.hawk;

interface Encryption {

    boolean init();

    String encrypt(byte[] bytes);

    byte[] decrypt(String string);

    boolean reset();

}
