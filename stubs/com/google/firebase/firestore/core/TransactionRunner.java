// Stand-in for Cloud Firestore's TransactionRunner (firebase-firestore, not served): the static
// lambda QueueTask calls (one more attempt of the transaction).
package com.google.firebase.firestore.core;

public class TransactionRunner {
    private final Runnable attempt;
    private int attemptsRemaining;

    public TransactionRunner(Runnable attempt, int maxAttempts) {
        this.attempt = attempt;
        this.attemptsRemaining = maxAttempts;
    }

    public static void c(TransactionRunner runner) {
        if (runner.attemptsRemaining > 0) {
            runner.attemptsRemaining--;
            runner.attempt.run();
        }
    }
}
