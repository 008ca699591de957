// Stand-in for Minecraft's NbtElement (class_2520): the common type of all NBT values.
package net.minecraft;

public interface class_2520 {
    /** Type id as in the game: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte method_10711();

    class_2520 method_10707();

    /** Plain text form (the string itself for strings). */
    String method_10714();
}
