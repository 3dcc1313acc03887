// Stand-in for the Kotlin runtime's DefaultConstructorMarker: a marker type for synthetic constructors.
package util.internal.checks;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
