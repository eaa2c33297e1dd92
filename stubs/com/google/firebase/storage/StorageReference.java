// Stand-in for Firebase Storage's reference to a place in the bucket; nothing is stored through it.
package com.google.firebase.storage;

public class StorageReference {
}
