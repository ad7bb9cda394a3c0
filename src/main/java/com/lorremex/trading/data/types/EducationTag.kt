package com.lorremex.trading.data.types

/** An education tag from the articles API; nothing reads its fields yet. */
class EducationTag
