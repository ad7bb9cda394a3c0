package com.lorremex.trading.data.types

/** An education post from the articles API; nothing reads its fields yet. */
class EducationPost
