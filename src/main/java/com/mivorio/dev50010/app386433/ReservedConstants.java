/*
 * Declares no fields or methods; only the class itself exists.
 */
package com.mivorio.dev50010.app386433;

public final class ReservedConstants {
}
