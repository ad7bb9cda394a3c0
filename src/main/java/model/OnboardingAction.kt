package model

/** An action that an onboarding page hands to its presenter. */
interface OnboardingAction
