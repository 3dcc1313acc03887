package util.collections;

/**
 * Base of the collection helpers.
 */
class CollectionsBase {
}
