package util.collections;

/**
 * Base of the array helpers.
 */
class ArraysBase {
}
